/*
 * Screen for setting a numeric payment password, confirmed by an SMS code. A
 * KeyboardPasswordBinder links the virtual keyboard to the password view, PasswordChangeListener
 * keeps the typed password in a field, and touch and click listeners show or hide the virtual
 * keyboard. The send-code button starts a 60-second countdown and requests a code for the stored
 * user's phone. The submit button checks the password and code, sends the signed password with the
 * code, and SetPasswordCallback handles the reply.
 */
package com.gartavel.shop.module.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.pay.keypad.KeyboardPasswordBinder;
import com.gartavel.shop.module.pay.view.PasswordView;
import com.gartavel.shop.module.pay.view.VirtualKeyboardView;
import com.gartavel.shop.module.wallet.bean.WalletBean;
import com.gartavel.utils.Md5Utils;
import com.gartavel.utils.ToastUtils;

public class SetPasswordActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView titleView;

    private PasswordView passwordView;
    /**
     * Package-private so the show and hide listeners can change its visibility.
     */
    VirtualKeyboardView keyboardView;

    TextView sendCodeButton;
    private TextView setPasswordButton;

    private EditText codeEdit;

    private KeyboardPasswordBinder keyboardController;

    /**
     * Latest value from the password view; it stays null until the first change.
     */
    String password;

    private CountDownTimer countDownTimer;

    /**
     * Both handler objects are created with the activity and reused for every request.
     */
    private ResponseCallback sendCodeCallback = new SendCodeCallback(this);
    ResponseCallback<WalletBean> setPasswordCallback = new SetPasswordCallback(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_password);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new CloseListener(this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_set_password));
        passwordView = (PasswordView) findViewById(R.id.passwordView);
        keyboardView = (VirtualKeyboardView) findViewById(R.id.virtualKeyboardView);
        sendCodeButton = (TextView) findViewById(R.id.tvSendCode);
        setPasswordButton = (TextView) findViewById(R.id.tvSetPassword);
        codeEdit = (EditText) findViewById(R.id.etCode);
    }

    @Override
    protected void initListener() {
        keyboardController = new KeyboardPasswordBinder(context);
        // Binding has to happen after initData has found both views.
        keyboardController.bind(keyboardView, passwordView);
        passwordView.setPasswordListener(new PasswordChangeListener(this));

    }

    @Override
    protected void afterInit() {
        // Tapping the password view shows the virtual keyboard. The keyboard's back layout and
        // touches on the code field hide it again.
        passwordView.setKeyListener(new ShowKeyboardClickListener(this));
        keyboardView.getBackLayout().setOnClickListener(new HideKeyboardClickListener(this));
        sendCodeButton.setOnClickListener(this);
        setPasswordButton.setOnClickListener(this);

        codeEdit.setOnTouchListener(new TouchHideListener(this));
    }

    @Override
    protected void setStatusBarTint() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvSendCode:
                sendCode();
                break;
            case R.id.tvSetPassword:
                submitPassword();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void sendCode() {
        // The phone comes from the stored user profile, not from any field on this screen.
        String phone = new UserPrefs(context).getUser().phone;
        // The countdown starts before the request so the button is disabled at once. A tap after
        // the countdown ends replaces countDownTimer with a new timer.
        countDownTimer = new CodeCountdownTimer(sendCodeButton, 60000, 1000);
        countDownTimer.start();
        sendCodeButton.setEnabled(false);
        ApiRequests.sendVerificationCode(context, phone, sendCodeCallback);
    }

    private void submitPassword() {
        // Needs at least six characters: "12345" gets the six-digit toast, while "123456" goes on
        // to the code check.
        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
            String code = codeEdit.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showLongToast("请先输入手机验证码");
                return;
            }
            // Sends the result of Md5Utils.sign(password), not the raw password, together with the
            // entered code.
            ApiRequests.updateWallet(context, Md5Utils.sign(password), code, setPasswordCallback);
        } else {
            ToastUtils.showLongToast("请输入六位数密码");
        }
    }
}
