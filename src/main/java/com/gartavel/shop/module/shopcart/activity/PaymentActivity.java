/*
 * Lets the user pick a payment method for the cart and returns the choice. start passes in the
 * current method code, and initListener reads it so showPaymentMethods can preselect the matching
 * entry. PaymentLayout reports taps through PaymentSelectListener to onPaymentSelected, which may
 * fetch wallet data or open password setup. The toolbar's select action runs confirmPaymentMethod,
 * which posts the chosen PaymentMethod on the default EventBus and finishes.
 */
package com.gartavel.shop.module.shopcart.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.prefs.WalletPrefs;
import com.gartavel.shop.module.pay.activity.SetPasswordActivity;
import com.gartavel.shop.module.shopcart.bean.PaymentMethod;
import com.gartavel.shop.module.shopcart.view.PaymentLayout;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付方式Activity类
 *
 */
public class PaymentActivity extends BaseActivity {
    /**
     * Intent key shared by start and initListener, so the code written by one is the code read by
     * the other.
     */
    private static final String EXTRA_PAYMENT_CODE = "paymentCode";

    private Toolbar toolbar;
    private TextView titleView;
    private PaymentLayout paymentLayout;
    /**
     * The "" default is overwritten in initListener, and getStringExtra returns null when the
     * extra is absent; both values match neither method code, so nothing is preselected.
     */
    private String paymentCode = "";
    /**
     * Stays null until a preselected code matches or the user taps a method; confirmPaymentMethod
     * treats null as no choice.
     */
    private PaymentMethod selectedMethod;

    public static void start(Context context, String paymentCode) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra(EXTRA_PAYMENT_CODE, paymentCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_payment);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.cart_payment_method));
        paymentLayout = (PaymentLayout) findViewById(R.id.plPayments);
    }

    @Override
    protected void initListener() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));

        // Must be read before showPaymentMethods, because that method compares each method code
        // against this value.
        paymentCode = getIntent().getStringExtra(EXTRA_PAYMENT_CODE);

        paymentLayout.setVisibility(View.VISIBLE);
        showPaymentMethods();

    }

    @Override
    protected void afterInit() {
        // setNavigationOnClickListener keeps only one listener, so this replaces the
        // FinishOnClickListener set in initListener.
        toolbar.setNavigationOnClickListener(new CloseOnClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionSelect) {
            confirmPaymentMethod();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void setStatusBarTint() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

    /**
     * Builds the fixed list of two methods, wechat then wallet. The single method whose code
     * equals paymentCode is marked selected and stored in selectedMethod; for example, "wallet"
     * selects only the second entry.
     */
    private void showPaymentMethods() {
        ArrayList<PaymentMethod> methods = new ArrayList<>();
        PaymentMethod wechatMethod = new PaymentMethod();
        wechatMethod.name = "微信";
        wechatMethod.code = "wechat";
        wechatMethod.description = "推荐使用微信用户使用";
        wechatMethod.payIcon = R.drawable.ic_pay_wechat;
        if ("wechat".equals(paymentCode)) {
            wechatMethod.selected = true;
            selectedMethod = wechatMethod;
        }
        methods.add(wechatMethod);

        PaymentMethod walletMethod = new PaymentMethod();
        walletMethod.name = "余额支付";
        walletMethod.code = "wallet";
        walletMethod.description = "安全支付";
        walletMethod.payIcon = R.drawable.ic_pay_wallet;
        if ("wallet".equals(paymentCode)) {
            walletMethod.selected = true;
            this.selectedMethod = walletMethod;
        }
        methods.add(walletMethod);
        // The listener is attached before the list is handed over, so selections are reported from
        // the first display onward.
        paymentLayout.setOnPaymentSelectedListener(new PaymentSelectListener(this));
        paymentLayout.setPaymentMethods(methods);
    }

    /**
     * An empty or missing password flag sends any method, including wechat, to submitPayment to
     * load wallet data. With a known flag, only the wallet with a flag other than "1" opens
     * SetPasswordActivity. Every other case just records the selection.
     */
    final void onPaymentSelected(PaymentMethod method) {
        selectedMethod = method;
        WalletPrefs prefs = new WalletPrefs(context);
        String passwordFlag = prefs.getPasswordFlag();
        // Unknown password state: ask the server first
        if (TextUtils.isEmpty(passwordFlag)) {
            submitPayment(method);
            return;
        }
        if ("wallet".equals(method.code)
                && !"1".equals(passwordFlag)) {
            SetPasswordActivity.start(context);
        }
    }

    private void confirmPaymentMethod() {
        WalletPrefs prefs = new WalletPrefs(context);
        String passwordFlag = prefs.getPasswordFlag();
        // The wallet is blocked until passwordFlag is "1". Any other case, including no selection
        // yet, reaches the else branch and finishes, posting selectedMethod only when one is chosen.
        if (selectedMethod != null && "wallet".equals(selectedMethod.code)
                && !"1".equals(passwordFlag)) {
            ToastUtils.showLongToast("余额钱包无设置密码，请先设置支付密码");
        } else {
            if (selectedMethod != null) {
                // The EventBus post carries the PaymentMethod itself, so subscribers receive that
                // instance.
                EventBus.getDefault().post(selectedMethod);
            }
            finish();
        }
    }

    /**
     * Shows the helper's progress indicator before the request. WalletPasswordCallback receives
     * both this activity and the tapped method, so the response can act on that selection.
     */
    private void submitPayment(final PaymentMethod method) {
        helper.show();
        ApiRequests.getWallet(context, new WalletPasswordCallback(this, method));
    }
}
