/*
 * Lets the user enter a referrer id and bind it to their account, or open RecommenderActivity to
 * choose one. BaseActivity's hooks divide the setup: initView sets the layout, initData finds the
 * views, initListener configures the toolbar and status bar, and afterInit attaches the click
 * handlers that onClick dispatches by view id. The activity also receives event-bus events on the
 * main thread. A CodeCountTag with count 0 shows a loading indicator and a success toast, then
 * requests the current user's recharge-profit endpoint.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavel.App;
import com.gartavel.constants.ApiPaths;
import com.gartavel.constants.UserSession;
import com.gartavel.http.RetrofitFactory;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.model.AddressWrapper;
import com.gartavel.model.CodeCountTag;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.bean.ParentIdBean;
import com.gartavel.shop.module.pay.PayConfig;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Callback;

public class BindParentIDActivity extends BaseActivity {
    private Toolbar toolbar;
    private ParentIdBean parentIdBean;

    private EditText parentIdInput;
    private TextView bindButton;
    private TextView nearbyButton;


    /**
     * Static launcher that passes no extras, so the screen needs only a Context to open.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindParentIDActivity.class));
    }


    @Override
    protected void initView() {

        setContentView(R.layout.avtivity_bind_parentid);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bindButton = (TextView) findViewById(R.id.avtivity_bind_parentid_bind);
        parentIdInput = (EditText) findViewById(R.id.avtivity_bind_parentid_edit);
        nearbyButton = (TextView) findViewById(R.id.avtivity_bind_parentid_nearby);


    }

    @Override
    protected void initListener() {
        // Looks up the same toolbar view that initData already stored. afterInit later installs
        // BindParentIDCloseListener as the navigation handler in place of the one set here.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.getSupportActionBar().setTitle("");
        TextView titleTextView = (TextView) toolbar.findViewById(R.id.tvToolbarTitle);
        titleTextView.setText("绑定推荐人");
        toolbar.setNavigationOnClickListener(new BindParentFinishListener(this));
        setStatusBarColor();
    }

    private void setStatusBarColor(){
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void afterInit() {

        // Both buttons route to this activity's onClick, which tells them apart by view id.
        bindButton.setOnClickListener(this);
        nearbyButton.setOnClickListener(this);
        toolbar.setNavigationOnClickListener(new BindParentIDCloseListener(this));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.avtivity_bind_parentid_bind:
                // A null or empty input returns without a request or any message. For example,
                // tapping bind with "" does nothing visible.
                if(parentIdInput.getText() == null || parentIdInput.getText().toString().equals("")){
                    return;
                }
                // The typed text is sent unchanged. BindParentIDUserCallback, built with this
                // activity, handles the reply.
                ApiRequests.setParentId(context, parentIdInput.getText().toString(), new BindParentIDUserCallback(this));
                break;
            case R.id.avtivity_bind_parentid_nearby:
                startActivity(new Intent(this, RecommenderActivity.class));
                break;
        }

    }

    public void showLoading() {
        helper.show();
    }

    /**
     * Builds a WeChat Pay request from server-issued TenpayInfo fields. appId comes from
     * PayConfig, packageValue is the fixed "Sign=WXPay" and extData carries "UpgradePay" with the
     * request. It is sent through the app-wide API object held by App.
     */
    private void sendWxPayRequest(TenpayInfo info) {
        PayReq req = new PayReq();
        req.appId = PayConfig.appId;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.sign = info.sign;
        req.extData = "UpgradePay";
        App.getInstance().getWxApi().sendReq(req);
    }

    private void handleUpgradeResult(CodeCountTag event) {
        // Only a count of exactly 0 triggers the success path; any other count is ignored.
        if (event.getCount() == 0) {
            showLoading();
            ToastUtils.showLongToast("会员升级成功");

            String userId = UserSession.getInstance().getUser().id;
            String accessToken = UserSession.getInstance().getAccessToken();
            // The argument to getString is the user id, a "?" and the access token; for an id "42"
            // and token "abc" it is "42?abc". The raw Callback cast lets
            // BindParentIDRetrofitCallback be passed where Callback<String> is expected.
            RetrofitFactory.createService(ApiPaths.apiBaseUrl + "user/rechargeProfit/").getString(userId + "?" + accessToken)
                    .enqueue((Callback<String>) (Callback) new BindParentIDRetrofitCallback(this));

        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // AddressWrapper events are matched but nothing is done with them. Events of any other
        // type fall through both branches and are ignored.
        if(event instanceof AddressWrapper){

        }else if(event instanceof CodeCountTag){
            handleUpgradeResult((CodeCountTag) event);

        }
    }
}
