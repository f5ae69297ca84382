/*
 * Shows the withdrawal account on record. The user's phone is read from UserPrefs and shown at
 * once. Then ApiRequests.getZfbAccount is sent with the user id, and its reply goes to the
 * ZfbAccountCallback held in callback. Views are found in initData before initListener fills them,
 * and the submit button is wired in afterInit to a listener built with this activity.
 */
package com.gartavel.shop.module.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.wallet.bean.ZFBAccountBean;

/**
 * 查看提现信息
 */
public class ApplicationMaterialsShowActivity extends BaseActivity {
    TextView nameText;
    TextView numberText;
    private UserBean userInfo;
    private TextView phoneText;
    private String phone;
    private Toolbar toolbar;
    private Button submitButton;
    // 请求成功回调
    ResponseCallback<ZFBAccountBean> callback = new ZfbAccountCallback(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplicationMaterialsShowActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_applicationmaterials_show);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ApplicationMaterialsShowBackListener(this));
        //兼容api21以下取消阴影的方法
        ViewCompat.setElevation(toolbar, 0);
        ViewCompat.setTranslationZ(toolbar, 0);
        nameText = (TextView) findViewById(R.id.activity_materials_name);
        numberText = (TextView) findViewById(R.id.activity_materials_number);
        phoneText = (TextView) findViewById(R.id.activity_materials_tel);
        submitButton = (Button) findViewById(R.id.alipay_apply_sub);
    }

    @Override
    protected void initListener() {
        UserPrefs userPrefs = new UserPrefs(context);
        userInfo = userPrefs.getUser();
        phone = userInfo.phone;
        phoneText.setText(phone);
        // The id comes from a second getUser() call rather than from userInfo, but both read the
        // same prefs.
        String id = userPrefs.getUser().id;
        // The request goes out every time the screen is set up, so the account data is fetched
        // again on each visit rather than cached.
        ApiRequests.getZfbAccount(context, id, callback);
    }

    @Override
    protected void afterInit() {
        // 修改
        submitButton.setOnClickListener(new ApplicationMaterialsShowEditListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
