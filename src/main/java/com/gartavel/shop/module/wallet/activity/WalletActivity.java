/*
 * Shows the user's wallet balances and opens the related wallet screens. initData draws the
 * balances from the wallet cached in WalletPrefs. onStart then requests a fresh wallet each time
 * the activity becomes visible, including after returning from a child screen, and walletCallback
 * receives the reply. Pull-to-refresh goes through WalletRefreshListener. showWallet is the single
 * place that writes the balance views and the wallet field, and onClick reads that field to pick
 * which zfbaccount screen opens. Every child screen started from here uses request code 200.
 */
package com.gartavel.shop.module.wallet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.prefs.WalletPrefs;
import com.gartavel.shop.module.pay.activity.SetPasswordActivity;
import com.gartavel.shop.module.wallet.bean.WalletBean;
import com.gartavel.utils.ToastUtils;

/**
 * 钱包
 */

public class WalletActivity extends BaseActivity {

    /**
     * Package-visible so that listener and callback classes in this package can reach the refresh
     * layout.
     */
    SwipeRefreshLayout refreshLayout;
    private View passwordLayout;//支付密码的Layout
    private View freezeAmountLayout;    //冻结金额的Layout
    private View withDrawLayout;    //提现金额的Layout
    private View financialLayout;
    private View applicationMaterialsLayout;//申请支付宝账号的Layout
    private TextView passwordText; //提示设置支付密码按钮
    private TextView amountText; //可用金额
    private TextView freezeAmountText;  //冻结金额
    private View backButton;
    /**
     * Last wallet passed to showWallet; onClick reads its zfbaccount to choose between the show
     * and entry screens.
     */
    private WalletBean wallet;

    /**
     * Entry point that starts this activity from any Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.wallet_ic_white_back);
        freezeAmountLayout = findViewById(R.id.llFreezeAmount);
        withDrawLayout = findViewById(R.id.llWithDraw);
        passwordLayout = findViewById(R.id.llPassword);
        financialLayout = findViewById(R.id.ll_financial);
        amountText = (TextView) findViewById(R.id.tvMyAmount);
        freezeAmountText = (TextView) findViewById(R.id.tvFreezeAmout);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.wall_swiperefreshlayout);
        passwordText = (TextView) findViewById(R.id.activity_wallet_text_Password);
        applicationMaterialsLayout =  findViewById(R.id.activity_applicationmaterials_ll);
    }

    @Override
    protected void initData() {
        // Shows the loading indicator before the cached wallet is drawn; this class has no
        // matching hide call.
        helper.showLoading();

        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new WalletRefreshListener(this));
        WalletPrefs prefs = new WalletPrefs(context);
        // A local variable that shadows the field; the field is set only inside showWallet.
        WalletBean wallet = prefs.getWallet();
        showWallet(wallet);

        // Registers a one-page guide under the label guide3 that highlights the frozen-amount row
        // with the given layout.
        NewbieGuide.with((Activity) context)
                .setLabel("guide3")
                .addGuidePage(GuidePage.newInstance().addHighLight(freezeAmountLayout)
                        .setLayoutRes(R.layout.view_guide_simple_thawmoney, new int[0])
                ).show();
    }

    @Override
    protected void initListener() {
        // All six rows send clicks to this activity's onClick, which switches on the view id.
        freezeAmountLayout.setOnClickListener(this);
        withDrawLayout.setOnClickListener(this);
        applicationMaterialsLayout.setOnClickListener(this);

        passwordLayout.setOnClickListener(this);

        financialLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id switch runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.wallet_ic_white_back:
                finish();
                break;
            case R.id.ll_financial:
                WalletHistoryActivity.start(context);
                break;
            case R.id.llFreezeAmount:
                ToastUtils.showLongToast("这是属于您的会员返现金额，团队中还有人没有成为会员，加油喔！");
                break;
            case R.id.activity_applicationmaterials_ll:
                // A zfbaccount that is neither null nor empty opens
                // ApplicationMaterialsShowActivity. Otherwise ApplicationMaterialsActivity opens
                // for entry.
                if (wallet.zfbaccount != null && !wallet.zfbaccount.equals("")) {
                    Intent intent = new Intent(context, ApplicationMaterialsShowActivity.class);
                    startActivityForResult(intent, 200);
                } else {
                    Intent intent = new Intent(context, ApplicationMaterialsActivity.class);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.llPassword:
                //设置支付密码跟修改支付密码
                Intent intentpsw = new Intent(context, SetPasswordActivity.class);
                startActivityForResult(intentpsw, 200);
                break;
            case R.id.llWithDraw:
                WalletPrefs walletPrefs = new WalletPrefs(context);
                // Only the string "1" counts as a set password. Any other value, including null,
                // shows the toast and does not open CashWithdrawalActivity.
                String passwordFlag = walletPrefs.getPasswordFlag();
                if ("1".equals(passwordFlag)) {//已经设置了支付密码
                    Intent intent = new Intent(context, CashWithdrawalActivity.class);
                    startActivityForResult(intent, 200);
                } else {//未设置支付密码
                    ToastUtils.showLongToast("您未设置支付密码，无法进行提现操作");
                }
                break;
        }
    }

    //获取账户信息回调
    ResponseCallback<WalletBean> walletCallback = new WalletRequestCallback(this);

    @Override
    protected void onStart() {
        super.onStart();
        // Requests a fresh wallet on every onStart; walletCallback receives the reply.
        ApiRequests.getWallet(context, walletCallback);
    }

    /**
     * Writes both balance texts, clears the password hint, and stores the wallet in the field. The
     * argument must be non-null.
     */
    void showWallet(WalletBean response) {
        amountText.setText(response.amount + "");
        freezeAmountText.setText(response.dj_amount + "");
        // String concatenation turns a null amount into the text "null", so this check clears it.
        // For example, amount null first shows "null" and is then cleared, while "12.5" stays as
        // it is.
        if ((response.amount == null ||response.amount.equals(""))){
            amountText.setText("");
        }
        if ((response.dj_amount == null ||response.dj_amount.equals(""))){
            freezeAmountText.setText("");
        }
        // The field is set only after the views are written, so onClick always sees the wallet
        // that was last drawn.
        this.wallet = response;
        passwordText.setText("");
    }

    @Override
    protected void setStatusBarTint() {
        // On API 21 and above, the layout flags let content draw behind the status bar, and the
        // status bar colour is set to fully transparent.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes straight to the base class; nothing here reacts to request code 200. Updated data
        // comes from the onStart request instead.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
