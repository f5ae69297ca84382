/*
 * Runs the paid membership upgrade screen. On every start it shows a loading indicator and
 * requests parent-id and upgrade info. The pay button asks the server for a WeChat Pay order
 * unless the stored user is already a member. launchWxPay turns a server TenpayInfo into a PayReq
 * and sends it through the app's WeChat API. A CodeCountTag event with a count of 0, delivered on
 * the main thread, is treated as success: the user is reloaded and the rechargeProfit endpoint is
 * called. Membership is read from UserPrefs each time it is needed rather than kept in a field.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gartavel.App;
import com.gartavel.constants.ApiPaths;
import com.gartavel.constants.UserSession;
import com.gartavel.http.RetrofitFactory;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.model.AddressWrapper;
import com.gartavel.model.CodeCountTag;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.bean.ParentIdBean;
import com.gartavel.shop.module.account.bean.UpgradeBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.pay.PayConfig;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import retrofit2.Callback;

public class NewUpgradeMemberActivity extends BaseActivity {
    ParentIdBean parentIdInfo;
    TextView payButton;

    private ResponseCallback upgradeCallback = new VerifyCodeCallback(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_upgrade_member);
    }

    @Override
    protected void initData() {
        payButton = (TextView) this.findViewById(R.id.tvUpgradePay);
    }

    @Override
    protected void initListener() {
        // Called from initListener because setStatusBarTint is overridden with an empty body
        // below.
        setTransparentStatusBar();
    }

    /**
     * Makes the status bar transparent and lets the layout draw behind it.
     */
    private void setTransparentStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so coming back to this screen repeats both
        // requests and the loading indicator.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void afterInit() {
        payButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch(view.getId()) {
            case R.id.tvUpgradePay:
                payUpgrade();
                break;
        }
    }

    /**
     * Sets the pay button text by the user's membership state.
     * @param upgradeInfo
     */
    void refreshPayButton(UpgradeBean upgradeInfo) {
        // The upgradeInfo argument is not read; the label depends only on the is_membership flag
        // stored in UserPrefs, so true gives the already-a-member text and false the upgrade
        // offer.
        if(new UserPrefs(context).getUser().is_membership) {
            payButton.setText("已经成为会员");
        }
        else {
            payButton.setText("升级会员送超值礼品");
        }
    }

    /**
     * Get parent id info.
     */
    private void loadData() {
        helper.showLoading();
        ApiRequests.getParentId(context, new ParentIdCallback(this));
        ApiRequests.getUpgradeInfo(context, new UpgradeInfoCallback(this));
    }

    public void reloadUser() {
        helper.showLoading();
        ApiRequests.getUser(context, new UserInfoCallback(this));
    }

    private void payUpgrade() {
        // Stops before any request, so a stored member never gets a new pay order and sees only a
        // toast.
        if(new UserPrefs(context).getUser().is_membership){
            ToastUtils.showLongToast("您已经是会员了");
            return;
        }
        helper.showLoading();
        ApiRequests.upgradeUser(context, new TenpayCallback(this));
    }

    void launchWxPay(TenpayInfo payInfo) {
        PayReq req = new PayReq();
        req.appId = PayConfig.appId;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        // Fixed package value used for WeChat app payments; the remaining fields are copied from
        // the server's order as they arrived.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        // extData travels with the request and comes back with the WeChat pay response, marking it
        // as an upgrade payment.
        req.extData = "UpgradePay";
        App.getInstance().getWxApi().sendReq(req);
    }

    private void onPaymentResult(CodeCountTag payInfo) {
        // Only a count of exactly 0 is handled; any other count is ignored without a message.
        if(payInfo.getCount() == 0) {
            reloadUser();
            ToastUtils.showLongToast("会员升级成功");
            String userId = UserSession.getInstance().getUser().id;
            String token = UserSession.getInstance().getAccessToken();
            // The user id and access token are joined with "?" into the request path, e.g. id 42
            // and token abc give rechargeProfit/42?abc; the double cast through the raw Callback
            // type lets NoopRetrofitCallback be passed as Callback<String>.
            RetrofitFactory.createService(ApiPaths.apiBaseUrl + "user/rechargeProfit/")
                    .getString(userId + "?" + token).enqueue((Callback<String>) (Callback) new NoopRetrofitCallback(this));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // AddressWrapper events are excluded first, so only a CodeCountTag that is not an
        // AddressWrapper reaches onPaymentResult.
        if(!(event instanceof AddressWrapper) && event instanceof CodeCountTag) {
            onPaymentResult((CodeCountTag) event);
        }
    }

    /**
     * Overridden with an empty body; this screen's status bar is set up in setTransparentStatusBar
     * instead.
     */
    @Override
    protected void setStatusBarTint() {

    }

    /**
     * Starts this activity.
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewUpgradeMemberActivity.class);
        context.startActivity(intent);
    }
}
