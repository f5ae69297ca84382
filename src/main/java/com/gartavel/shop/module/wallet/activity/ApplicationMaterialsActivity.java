/*
 * Shows a form for withdrawal account materials: a name box, a number box and the signed-in user's
 * phone number read from UserPrefs. The layout is set in initView, views are looked up in
 * initData, the phone is filled in initListener and the submit click is wired in afterInit. Each
 * later step uses views found by an earlier one, so the hooks have to run in that order. Back
 * navigation and submission are handed to listener objects built with this activity.
 */
package com.gartavel.shop.module.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;

/**
 * 申请提现材料
 */
public class ApplicationMaterialsActivity extends BaseActivity {
    EditText nameEdit;
    EditText numberEdit;
    private Toolbar toolbar;
    private Button submitButton;
    private CountDownTimer countDownTimer;
    private TextView phoneText;
    private String phone;
    private UserBean userInfo;
    // 请求成功回调
    ResponseCallback callback = new ApplicationMaterialsSubmitCallback(this);

    /**
     * Sends a plain intent with no extras, so the screen takes all its data from stored prefs.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplicationMaterialsActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_applicationmaterials);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ApplicationMaterialsBackListener(this));
        //兼容api21以下取消阴影的方法
        ViewCompat.setElevation(toolbar, 0);
        ViewCompat.setTranslationZ(toolbar, 0);
        nameEdit = (EditText) findViewById(R.id.activity_materials_name);
        numberEdit = (EditText) findViewById(R.id.activity_materials_number);
        phoneText = (TextView) findViewById(R.id.activity_materials_tel);
        submitButton = (Button) findViewById(R.id.alipay_apply_sub);
    }

    @Override
    protected void initListener() {
        // The result of getUser() is used at once, so a stored user must exist before this screen
        // opens.
        userInfo = new UserPrefs(context).getUser();
        phone = userInfo.phone;
        //手机号
        phoneText.setText(phone);
    }

    @Override
    protected void afterInit() {
        // 提交绑定
        submitButton.setOnClickListener(new ApplicationMaterialsSubmitListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field starts as null, so cancel is only called once a timer has been assigned.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
