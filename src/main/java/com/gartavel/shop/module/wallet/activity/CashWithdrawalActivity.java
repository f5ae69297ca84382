/*
 * Runs the withdrawal screen. The available balance comes from WalletPrefs. The user picks a
 * preset of 30, 50 or 100 or a custom amount, which the fields amount and customAmount track.
 * Pressing the Alipay or WeChat button records payType and calls confirmWithdrawal, which checks
 * the amount, resets the screen to custom entry on failure, and otherwise hides the keyboard and
 * opens ConfirmWithdrawDialog. showPayDialog shows the password popup wired to payListener, and
 * requestWithdraw sends amount, the hashed password and payType to ApiRequests.submitNewApply.
 */
package com.gartavel.shop.module.wallet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.account.prefs.WalletPrefs;
import com.gartavel.shop.module.pay.view.PayPopupWindow;
import com.gartavel.shop.module.wallet.bean.WalletBean;
import com.gartavel.shop.module.wallet.dialog.ConfirmWithdrawDialog;
import com.gartavel.utils.Md5Utils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 提现 act
 */
public class CashWithdrawalActivity extends BaseActivity {
    // 相关定义控件
    private TextView amountText;
    private TextView moreText;
    private ImageView backButton;
    private EditText amountEdit;
    private LinearLayout option30Layout;
    private LinearLayout option50Layout;
    private LinearLayout option100Layout;
    private LinearLayout customOptionLayout;
    private Button zfbButton;
    private Button wxButton;
    // 相关定义变量
    private Double amount;                          // 提现数据
    private Double balance;                         // 余额（提现的可用余额，也是初始余额）
    /**
     * True while the custom option is selected. confirmWithdrawal then reads and checks the typed
     * amount instead of trusting a preset.
     */
    private boolean customAmount;
    private String payType;                         // 提现方式
    /**
     * Null or empty means no Alipay account is bound, and the Alipay button then stops with a
     * toast.
     */
    private String zfbAccount;
    // 相关定义参数
    PayPopupWindow payDialog;
    private PayPopupWindow.PayPopupListener payListener = new PayPasswordListener(this);
    private UserPrefs userHelper;
    //相关网络请求定义
    ResponseCallback<WalletBean> callback = new WalletCallback(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, CashWithdrawalActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cash_withdrawal);
    }

    @Override
    protected void initData() {
        amountText = (TextView) findViewById(R.id.activity_cash_withdrawal_money);
        amountEdit = (EditText) findViewById(R.id.activity_cash_withdrawal_money_edtext);
        moreText = (TextView) findViewById(R.id.activity_cash_withdrawal_more);
        backButton = (ImageView) findViewById(R.id.activity_cash_withdrawal_back);
        option30Layout = (LinearLayout) findViewById(R.id.activity_cash_withdrawal_30sub);
        option50Layout = (LinearLayout) findViewById(R.id.activity_cash_withdrawal_50sub);
        option100Layout = (LinearLayout) findViewById(R.id.activity_cash_withdrawal_100sub);
        customOptionLayout = (LinearLayout) findViewById(R.id.activity_cash_withdrawal_zdysub);
        zfbButton = (Button) findViewById(R.id.activity_cash_withdrawal_zfbsub);
        wxButton = (Button) findViewById(R.id.activity_cash_withdrawal_wxsub);
        //默认数据
        amount = 0.0;
        //默认提现方式
        payType = "";
        //输入锁定
        amountEdit.setEnabled(false);
    }

    @Override
    protected void initListener() {
        // Kept in a field because requestWithdraw reads the user from it later.
        userHelper = new UserPrefs(context);
        // Shows the stored amount string exactly as saved. The wallet is read again on the next
        // line so it can be parsed.
        amountText.setText(new WalletPrefs(context).getWallet().amount + "");
        WalletBean wallet = new WalletPrefs(context).getWallet();
        // parseDouble throws if the stored amount is null or not numeric. For example "120.5"
        // gives 120.5, and this value caps every withdrawal in confirmWithdrawal.
        balance = Double.parseDouble(wallet.amount);
        //初始化支付宝账户（判断提现是否绑定了）
        zfbAccount = wallet.zfbaccount;
    }

    @Override
    protected void afterInit() {
        // The activity itself handles all eight clicks through the onClick override below.
        zfbButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        moreText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        option30Layout.setOnClickListener(this);
        option50Layout.setOnClickListener(this);
        option100Layout.setOnClickListener(this);
        customOptionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class is called first, so it still sees every click before the switch.
        super.onClick(v);
        switch (v.getId()) {
            // Each preset case highlights its own box, resets the other three, clears and locks
            // the edit box, fixes amount, and clears customAmount so confirmWithdrawal uses the
            // preset as it is.
            case R.id.activity_cash_withdrawal_100sub:
                option30Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                option50Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                option100Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_red_stroke_5dp_corners_redb10_solid));
                customOptionLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                amountEdit.setEnabled(false);
                amountEdit.setText("");
                amount = 100d;
                customAmount = false;
                break;
            case R.id.activity_cash_withdrawal_30sub:
                option30Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_red_stroke_5dp_corners_redb10_solid));
                option50Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                option100Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                customOptionLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                amountEdit.setEnabled(false);
                amountEdit.setText("");
                amount = 30d;
                customAmount = false;
                break;
            case R.id.activity_cash_withdrawal_50sub:
                option30Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                option50Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_red_stroke_5dp_corners_redb10_solid));
                option100Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                customOptionLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                amountEdit.setEnabled(false);
                amountEdit.setText("");
                amount = 50d;
                customAmount = false;
                break;
            case R.id.activity_cash_withdrawal_back:
                finish();
                break;
            case R.id.activity_cash_withdrawal_more:
                startActivity(new Intent(context, WithdrawalsRecordActivity.class));
                break;
            // Unlike Alipay, WeChat has no bound-account check before confirming.
            case R.id.activity_cash_withdrawal_wxsub:
                payType = "weixin";
                confirmWithdrawal();
                break;
            // The edit box is enabled but not cleared, so any text already in it is used when the
            // user submits.
            case R.id.activity_cash_withdrawal_zdysub:
                option30Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                option50Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                option100Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
                customOptionLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_red_stroke_5dp_corners_redb10_solid));
                amountEdit.setEnabled(true);
                // 清除预设金额，提交时读取输入框
                amount = 0.0;
                customAmount = true;
                break;
            case R.id.activity_cash_withdrawal_zfbsub:
                // payType is set before the account check, so it stays "alipay" even when the
                // check stops the flow.
                payType = "alipay";
                if (StringUtils.isEmpty(zfbAccount)) {
                    ToastUtils.showLongToast("支付宝账户未提交");
                    break;
                }
                confirmWithdrawal();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the chosen amount and, if it passes every check, opens a confirmation dialog. Each
     * failure shows a toast and returns before the dialog.
     */
    private void confirmWithdrawal() {
        // 0 means no preset is active, and a custom choice always reads the box, so the typed text
        // is used. Empty text stops here. Text that is not a number is rejected.
        if (amount == 0 || customAmount) {
            if (StringUtils.isEmpty(amountEdit.getText().toString())) {
                ToastUtils.showLongToast("提现金额不能为空");
                return;
            } else {
                try {
                    // For example, typing "150" gives 150.0, which then goes through the custom
                    // rules below.
                    amount = Double.parseDouble(amountEdit.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showLongToast("提现金额格式不正确");
                    // Resetting to 0 makes the next press read the box again instead of reusing a
                    // stale value.
                    amount = 0.0;
                    return;
                }
            }
        }
        if (customAmount) {
            // Only custom amounts face this rule. 100 and 150 pass, 95 fails, 105 fails because
            // 105 % 10 is 5, and 150.5 fails because 150.5 % 10 is 0.5. Presets of 30 and 50 skip
            // it.
            if (amount < 100 || amount % 10 != 0) {
                ToastUtils.showLongToast("提现金额必须大于100且是10的倍数");
                amount = 0.0;
                amountEdit.setText("");
                amountEdit.setEnabled(true);
                return;
            }
        }
        // The balance check covers presets too. For example, with a balance of 40 and the 50
        // preset, the user gets a toast, amount becomes 0 and the screen switches to custom entry
        // with that box highlighted.
        if (amount > balance) {
            ToastUtils.showLongToast("您的余额不足");
            amount = 0.0;
            customAmount = true;
            amountEdit.setText("");
            amountEdit.setEnabled(true);
            option30Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
            option50Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
            option100Layout.setBackground(context.getResources().getDrawable(R.drawable.bg_black_e5_stroke_5dp_corners_no_solid_shape));
            customOptionLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_red_stroke_5dp_corners_redb10_solid));
            return;
        }
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit box's window token, so the keyboard closes even when a preset was chosen.
        imm.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
        // 再次确认框
        ConfirmWithdrawDialog dialog = new ConfirmWithdrawDialog(context, amount);
        dialog.setListener(new CashWithdrawalListener(this));
        dialog.show();
    }

    // 展示初始密码输入提示框
    final void showPayDialog(ArrayList<String> userMessage, String title) {
        // context is cast to Activity, so this only works while context is the activity itself.
        payDialog = new PayPopupWindow((Activity) context);
        payDialog.setPasswordInfo(0, "请输入支付密码", "", userMessage);
        payDialog.setListener(payListener);
        // backButton only supplies the window for the popup, which sits at the bottom centre with
        // zero offset.
        payDialog.showAtLocation(backButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 请求提现
    void requestWithdraw(String payPassword) {
        // Only the result of Md5Utils.sign goes into the request, not the typed password.
        String password = Md5Utils.sign(payPassword);
        String id = userHelper.getUser().id;
        HashMap map = new HashMap<String, String>();
        // amount + "" turns a Double into text such as "100.0" for the 100 preset.
        map.put("amount", amount + "");
        map.put("password", password);
        // Holds "alipay" or "weixin", depending on which button was pressed last.
        map.put("apply_type", payType);
        ApiRequests.submitNewApply(context, map, new CashWithdrawCallback(this));
    }

    @Override
    protected void setStatusBarTint() {
        // On API 21 and above, the layout extends under a fully transparent status bar. Below 21,
        // nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  //取消半透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS); //需要设置这个才能设置状态栏颜色
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));  //设置透明状态栏
        }
    }
}
