/*
 * Drives an SMS sign-in screen. The send-code button checks the phone, starts a countdown on
 * itself and requests a code. The submit button checks both fields, shows the progress helper and
 * hands them to submit. The layout, the submit button id and submit itself can be overridden,
 * which lets PhoneActivity reuse the whole flow to bind a phone. Replies go to SendCodeCallback
 * and LoginCallback.
 */
package com.gartavel.shop.module.login.activity;

import android.app.Activity;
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
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.pay.activity.CodeCountdownTimer;
import com.gartavel.utils.ToastUtils;

/**
 * 手机号+短信验证码登录
 */
public class LoginActivity extends BaseActivity {
    private Toolbar toolbar;
    private EditText phoneEdit;
    private EditText codeEdit;
    TextView sendCodeButton;
    private TextView loginButton;

    /**
     * Null until the first code request; kept so onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    private ResponseCallback sendCodeCallback = new SendCodeCallback(this);
    private ResponseCallback<UserBean> loginCallback = new LoginCallback(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Some callers hold only an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        codeEdit = (EditText) findViewById(R.id.etCode);
        sendCodeButton = (TextView) findViewById(R.id.tvSendCode);
        // Found through submitButtonId so a subclass layout supplies its own button.
        loginButton = (TextView) findViewById(submitButtonId());
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new LoginCloseListener(this));
        sendCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A false clickValid after the base handling drops the tap.
        if (!clickValid) return;
        if (v.getId() == R.id.tvSendCode) {
            sendCode();
        } else if (v.getId() == submitButtonId()) {
            login();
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
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast("请输入手机号码");
            return;
        }
        // 60000 ms in 1000 ms steps gives sixty ticks on the button; it starts before the request,
        // so it runs even when the request fails.
        countDownTimer = new CodeCountdownTimer(sendCodeButton, 60000, 1000);
        countDownTimer.start();
        ApiRequests.sendVerificationCode(context, phone, sendCodeCallback);
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.showLongToast("请输入手机号码和验证码");
            return;
        }
        // LoginCallback dismisses this progress in onFinish, and BindPhoneCallback inherits that.
        helper.show();
        submit(phone, code);
    }

    /**
     * The button that sends the phone and the code.
     */
    protected int submitButtonId() {
        return R.id.tvLogin;
    }

    /**
     * Signs in with the phone and the code; the bind-phone screen binds them instead.
     */
    protected void submit(String phone, String code) {
        ApiRequests.login(context, phone, code, loginCallback);
    }
}
