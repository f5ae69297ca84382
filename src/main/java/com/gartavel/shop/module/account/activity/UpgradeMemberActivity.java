/*
 * Membership upgrade screen. Each time it starts, it loads the user's parent binding and the
 * upgrade info. The pay button either requests the upgrade or opens the parent-binding screen
 * first. startWechatPay builds a WeChat payment request from a TenpayInfo. A CodeCountTag event
 * delivered on the main thread reports the result; code 0 reloads the user, shows success and
 * calls the recharge-profit endpoint. Network results come back through the UpgradeMember*
 * callback classes.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.pay.PayConfig;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Callback;

public class UpgradeMemberActivity extends BaseActivity {

    TextView payButton;

    private View upgradeListTg;

    private View upgradeListLr;

    private View upgradeListTj;

    private View upgradeListSp;

    private View upgradeListZl;

    /**
     * Parent binding state, read by onClick to choose between paying and binding. It stays null
     * until assigned, because loadUpgradeInfo only starts the request.
     */
    ParentIdBean parentId;

    private ResponseCallback requestCallback = new UpgradeMemberSmsCallback(this);

    /**
     * Starts the screen without extra intent flags, so callers should pass an Activity context. A
     * non-Activity context would need FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, UpgradeMemberActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_upgrade_member);
    }

    @Override
    protected void initData() {
        payButton = (TextView) findViewById(R.id.tvUpgradePay);
        upgradeListTg = findViewById(R.id.layout_person_upgrade_list_tg);
        upgradeListLr = findViewById(R.id.layout_person_upgrade_list_lr);
        upgradeListTj = findViewById(R.id.layout_person_upgrade_list_tj);
        upgradeListSp = findViewById(R.id.layout_person_upgrade_list_sp);
        upgradeListZl = findViewById(R.id.layout_person_upgrade_list_zl);

    }

    @Override
    protected void initListener() {
        setTransparentStatusBar();

    }

    /**
     * Overridden with an empty body; the status bar for this screen is set up in
     * setTransparentStatusBar.
     */
    @Override
    protected void setStatusBarTint() {
    }

    private void setTransparentStatusBar() {
        // Below Lollipop nothing changes, since setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // Layout-fullscreen and layout-stable let the content draw under the status bar.
            // setStatusBarColor takes effect only with the translucent flag cleared and the
            // system-bar-backgrounds flag added. Alpha 0 makes the bar fully transparent.
            int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(options);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than once in initData refreshes the binding and the upgrade
        // info whenever the screen returns to the foreground, for example after the binding screen
        // closes.
        loadUpgradeInfo();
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
        if (view.getId() == R.id.tvUpgradePay) {
            // A parent flag of true lets the user go on to the upgrade request; otherwise the
            // binding screen opens.
            if (parentId.isFlag()) {
                requestUpgrade();
            } else {
                startActivity(new Intent(UpgradeMemberActivity.this, BindParentIDActivity.class));
            }
        }
    }

    /**
     * The label comes from the locally stored user's is_membership, not from the upgrade bean.
     */
    void showMembershipState(UpgradeBean bean) {
        UserPrefs userPrefs = new UserPrefs(context);
        UserBean user = userPrefs.getUser();
        if (user.is_membership) {
            payButton.setText("已经成为会员");
        } else {
            payButton.setText("立即开通");
        }
    }

    private void loadUpgradeInfo() {
        // The parent-ID and upgrade-info requests start together, and neither waits for the other.
        helper.showLoading();
        ApiRequests.getParentId(context, new UpgradeMemberParentIdCallback(this));
        ApiRequests.getUpgradeInfo(context, new UpgradeMemberBeanCallback(this));
    }

    /**
     * Shows the loading view and fetches the user through UpgradeMemberUserCallback. It is called
     * after a payment event with code 0.
     */
    public void reloadUser() {
        helper.showLoading();
        ApiRequests.getUser(context, new UpgradeMemberUserCallback(this));
    }

    private void requestUpgrade() {

        UserPrefs userPrefs = new UserPrefs(context);
        // The stored membership is checked first, so no upgrade request is sent for a user already
        // marked as a member.
        UserBean user = userPrefs.getUser();
        if (user.is_membership) {
            ToastUtils.showLongToast("您已经是会员了");
            return;
        }
        helper.showLoading();
        ApiRequests.upgradeUser(context, new UpgradeMemberPayCallback(this));
    }

    void startWechatPay(TenpayInfo info) {
        PayReq req = new PayReq();
        req.appId = PayConfig.appId;
        req.partnerId = info.partnerid;
        req.prepayId = info.prepayid;
        // packageValue is the fixed Sign=WXPay value that the WeChat pay request expects. The
        // other fields come straight from the server's TenpayInfo, and appId comes from PayConfig.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = info.noncestr;
        req.timeStamp = info.timestamp;
        req.sign = info.sign;
        // extData tags this request as the upgrade payment.
        req.extData = "UpgradePay";
        App.getInstance().getWxApi().sendReq(req);
    }

    private void onUpgradePaid(CodeCountTag event) {
        int code = event.getCount();
        // Only code 0 is handled; any other code leaves the screen unchanged.
        if (code == 0) {
            reloadUser();
            ToastUtils.showLongToast("会员升级成功");

            String id =  UserSession.getInstance().getUser().id;
            String accessToken = UserSession.getInstance().getAccessToken();

            // The path is the user id, a question mark and the raw access token: for id 42 and
            // token abc it is 42?abc under user/rechargeProfit/. The cast through the raw Callback
            // type is an unchecked conversion that lets the callback pass as Callback<String>
            // whatever its declared type argument.
            RetrofitFactory.createService(ApiPaths.apiBaseUrl+"user/rechargeProfit/")
            .getString(id+"?"+accessToken)
            .enqueue((Callback<String>) (Callback) new UpgradeMemberRetrofitCallback(this));
        }


    }

    /**
     * EventBus delivers this on the main thread. Events of any type other than CodeCountTag get no
     * handling here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        if (event instanceof AddressWrapper) {
            // address events are ignored on this screen
        } else if (event instanceof CodeCountTag) {
            onUpgradePaid((CodeCountTag) event);
        }
    }

}
