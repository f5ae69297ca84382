/*
 * Reuses the LoginActivity flow with its own layout, a bind button and updateUser in place of
 * login; the reply goes to BindPhoneCallback.
 */
package com.gartavel.shop.module.login.activity;

import android.content.Context;
import android.content.Intent;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.module.account.bean.UserBean;

/**
 * 绑定手机号码: the logged-in user binds a phone with an SMS code.
 */
public class PhoneActivity extends LoginActivity {
    private ResponseCallback<UserBean> bindCallback = new BindPhoneCallback(this);

    /**
     * Unlike LoginActivity.start this adds no new-task flag, so the context should be an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_phone);
    }

    @Override
    protected int submitButtonId() {
        return R.id.tvBind;
    }

    @Override
    protected void submit(String phone, String code) {
        ApiRequests.updateUser(context, phone, code, bindCallback);
    }
}
