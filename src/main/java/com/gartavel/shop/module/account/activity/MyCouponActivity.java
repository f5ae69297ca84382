/*
 * Lists the user's coupons in a RecyclerView, filled by a single getUserStamps request issued in
 * initListener, with a free-admission row that launch extras can hide. initData looks up the
 * views, initListener builds the list and adapter from them, and afterInit attaches click handling
 * to views and the adapter those earlier steps produced. Each step depends on the one before
 * having run.
 */
package com.gartavel.shop.module.account.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.adapter.CouponAdapter;
import com.gartavel.shop.module.find.bean.MyCouponbean;

import java.util.List;

public class MyCouponActivity extends BaseActivity {
    private RecyclerView couponList;
    boolean hideFreeAdmission;
    private LinearLayout freeAdmissionLayout;
    private ImageView backButton;
    List<MyCouponbean> coupons;
    CouponAdapter adapter;
    double amount;
    /**
     * Built at construction with a reference to this activity, so it already exists when
     * initListener passes it to the request.
     */
    ResponseCallback<List<MyCouponbean>> couponCallback = new CouponListCallback(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_coupon);
    }

    @Override
    protected void initData() {
        backButton = (ImageView) findViewById(R.id.activity_my_coupon_back);
        freeAdmissionLayout = (LinearLayout) findViewById(R.id.activity_my_coupon_freeadmission);
        couponList = (RecyclerView) findViewById(R.id.activity_my_coupon_list);
    }

    @Override
    protected void initListener() {
        // Reset before the extras are read, so a launch without a bundle keeps the free-admission
        // row visible.
        hideFreeAdmission = false;
        Bundle bundle =this.getIntent().getExtras();
        if(bundle != null) {
            // Missing keys read as false and 0.0, so a bundle without "falg" also leaves the row
            // shown.
            hideFreeAdmission = bundle.getBoolean("falg");
            amount = bundle.getDouble("amount");
        }
        couponList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter(context);
        couponList.setAdapter(adapter);

        // Issued after the adapter is attached to the list, so the adapter exists by the time the
        // request is sent.
        ApiRequests.getUserStamps(context, couponCallback);

        if(hideFreeAdmission) {
            freeAdmissionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void afterInit() {
        // These views and the adapter come from initData and initListener; running this before
        // them would dereference null fields.
        backButton.setOnClickListener(this);
        freeAdmissionLayout.setOnClickListener(this);

        adapter.setItemClickListener(new CouponSelectListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_my_coupon_back:
                finish();
                break;
            case R.id.activity_my_coupon_freeadmission:
                break;
        }
    }

    /**
     * Makes the status bar transparent and lets the layout draw behind it.
     */
    @Override
    protected void setStatusBarTint() {
        // setStatusBarColor exists only from API 21, hence the guard; older devices keep the
        // default status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // The translucent flag must be cleared and system-bar backgrounds enabled for
            // setStatusBarColor to take effect; argb(0, 0, 0, 0) is fully transparent, and the two
            // layout flags let the content draw under the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }
}
