/*
 * Shows a list of random recommender phone entries loaded by getRandomParentPhone, with a toolbar
 * title and a pull-to-refresh layout. initData finds the views; initListener then sets up the
 * toolbar, status bar colour, adapter and first request, and afterInit replaces the toolbar's
 * navigation listener. A CodeCountTag event with a count of 0, delivered on the main thread, shows
 * the upgrade-success toast and calls the rechargeProfit endpoint with the user id and access
 * token.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.gartavel.shop.module.account.adapter.RandomPhoneAdapter;
import com.gartavel.shop.module.pay.PayConfig;
import com.gartavel.shop.module.pay.bean.TenpayInfo;
import com.gartavel.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import retrofit2.Callback;

public class RecommenderActivity extends BaseActivity {
    private RecyclerView recommenderList;
    RandomPhoneAdapter recommenderAdapter;
    private Toolbar toolbar;
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.avtivity_recommender);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        recommenderList = (RecyclerView) this.findViewById(R.id.avtivity_recommender_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.ultra_ptr);
    }

    @Override
    protected void initListener() {
        // setSupportActionBar must receive the toolbar before getSupportActionBar is used in the
        // next lines.
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //去掉Toolbar的左侧图标
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        //去掉Toolbar的左侧标题
        getSupportActionBar().setTitle("");
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvToolbarTitle);
        tvTitle.setText("随机推荐人");
        // A toolbar keeps one navigation listener, so once afterInit runs, its
        // RecommenderBackListener replaces this one.
        toolbar.setNavigationOnClickListener(new RecommenderCloseListener(this));

        setStatusBarColor();

        recommenderAdapter = new RandomPhoneAdapter(context);
        recommenderList.setLayoutManager(new LinearLayoutManager(context));
        recommenderList.setAdapter(recommenderAdapter);

        // The first request goes out before the refresh listener is set, so the initial load does
        // not wait for a pull gesture.
        loadRandomRecommenders();
        refreshLayout.setOnRefreshListener(new RecommenderRefreshListener(this));
    }

    /**
     * 改变状态栏颜色
     */
    private void setStatusBarColor() {
        // An alpha of 0 asks StatusBarUtil to apply the primary colour with no dark overlay on
        // top.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void afterInit() {
        toolbar.setNavigationOnClickListener(new RecommenderBackListener(this));
    }

    public void loadRandomRecommenders() {
        // Each call starts a new request, whose result goes to RecommenderRandomParentCallback.
        ApiRequests.getRandomParentPhone(context, new RecommenderRandomParentCallback(this));
    }

    private void launchWxPay(TenpayInfo payInfo) {
        // Builds a WeChat PayReq from the server's TenpayInfo, with the fixed Sign=WXPay package
        // and the UpgradePay tag, and sends it through the app's WeChat API.
        PayReq req = new PayReq();
        req.appId = PayConfig.appId;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        req.extData = "UpgradePay";
        App.getInstance().getWxApi().sendReq(req);
    }

    private void onPaymentResult(CodeCountTag payInfo) {
        // Only a count of 0 is treated as success; any other count does nothing.
        if (payInfo.getCount() == 0) {
            isTranslucentActivity();
            ToastUtils.showLongToast("会员升级成功");
            String userId = UserSession.getInstance().getUser().id;
            String token = UserSession.getInstance().getAccessToken();
            // The id and token are joined with "?" into the path, e.g. id 42 and token abc give
            // rechargeProfit/42?abc; the cast through the raw Callback type lets
            // RecommenderRetrofitCallback be passed as Callback<String>.
            RetrofitFactory.createService(ApiPaths.apiBaseUrl + "user/rechargeProfit/")
                    .getString(userId + "?" + token).enqueue((Callback<String>) (Callback) new RecommenderRetrofitCallback(this));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
        // AddressWrapper events are excluded first, so only a CodeCountTag that is not an
        // AddressWrapper reaches onPaymentResult.
        if (!(event instanceof AddressWrapper) && event instanceof CodeCountTag) {
            onPaymentResult((CodeCountTag) event);
        }
    }


    /**
     * Starts UpgradeMemberActivity.
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UpgradeMemberActivity.class);
        context.startActivity(intent);
    }

    public void isTranslucentActivity() {

    }
}
