/*
 * Edits the withdrawal account after SMS verification. The user's phone comes from UserPrefs. The
 * send-code button checks that a phone exists, starts a 60-second countdown, disables itself and
 * requests a code for that phone. The submit button checks that account, name and code are not
 * empty, then sends the code, the account and the name to ApiRequests.changeWallet. Replies go to
 * callbacks built with this activity, and onDestroy cancels any running countdown.
 */
package com.gartavel.shop.module.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.pay.activity.CodeCountdownTimer;
import com.gartavel.utils.ToastUtils;

import java.util.HashMap;

/**
 * 修改提现账户信息
 */
public class UpdateApplicationMaterialsActivity extends BaseActivity {
    private Toolbar toolbar;
    private UserBean userInfo;
    // 手机号码
    private String phone;
    private EditText codeEdit;
    private CountDownTimer countDownTimer;
    private Button submitButton;
    private EditText numberEdit;
    private TextView phoneText;
    private EditText nameEdit;
    /**
     * Receives the reply to the verification-code request sent by sendCode.
     */
    private ResponseCallback codeCallback = new UpdateMaterialsCallback(this);
    /**
     * Receives the reply to the changeWallet submission.
     */
    ResponseCallback submitCallback = new UpdateMaterialsStatusCallback(this);
    TextView sendCodeButton;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UpdateApplicationMaterialsActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_update_applicationmaterials);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new UpdateMaterialsBackListener(this));
        //兼容api21以下取消阴影的方法
        ViewCompat.setElevation(toolbar, 0);
        ViewCompat.setTranslationZ(toolbar, 0);
        nameEdit = (EditText) findViewById(R.id.activity_materials_name);
        numberEdit = (EditText) findViewById(R.id.activity_materials_number);
        phoneText = (TextView) findViewById(R.id.activity_materials_tel);
        submitButton = (Button) findViewById(R.id.alipay_apply_sub);
        codeEdit = (EditText) findViewById(R.id.etCode);
        sendCodeButton = (TextView) findViewById(R.id.tvSendCode);
    }

    @Override
    protected void initListener() {
        userInfo = new UserPrefs(context).getUser();
        // getUser() must return a stored user, and its phone may be null or empty, which sendCode
        // checks for.
        phone = userInfo.phone;
        //手机号
        phoneText.setText(phone);
    }

    @Override
    protected void afterInit() {
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvSendCode:
                sendCode();
                break;
            case R.id.alipay_apply_sub:
                // The checks run in the order account, name, code. The first empty box shows its
                // toast, and return leaves onClick without sending anything.
                if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                    ToastUtils.showLongToast("请输入账户");
                    return;
                }
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    ToastUtils.showLongToast("请输入名称");
                    return;
                }
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    ToastUtils.showLongToast("请输入验证码");
                    return;
                }
                String id = new UserPrefs(context).getUser().id;
                HashMap<String, String> map = new HashMap<>();
                // The key names in the map are the field names the changeWallet request is sent
                // with.
                map.put("verification_code", codeEdit.getText().toString());
                map.put("zfbaccount", numberEdit.getText().toString());
                map.put("name", nameEdit.getText().toString());
                ApiRequests.changeWallet(context, map, submitCallback);
                break;
            default:
                break;
        }
    }

    private void sendCode() {
        // With no phone, no timer starts and the button stays enabled.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast("请先绑定手机号");
            return;
        }
        // 60000 ms in total with a tick every 1000 ms, which gives 60 ticks. The timer is given
        // the send-code button.
        countDownTimer = new CodeCountdownTimer(sendCodeButton, 60000, 1000);
        countDownTimer.start();
        // Disabled at once, so repeated taps cannot send further codes while the countdown runs.
        sendCodeButton.setEnabled(false);
        ApiRequests.sendVerificationCode(context, phone, codeCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer holds the send-code button, so it is cancelled once the screen is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
