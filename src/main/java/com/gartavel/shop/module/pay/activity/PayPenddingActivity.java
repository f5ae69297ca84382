/*
 * Screen shown while a payment's outcome is still pending. It sets the toolbar title and a hint
 * rendered from an HTML string, and the toolbar's back arrow closes it; the other BaseActivity
 * hooks are left empty.
 */
package com.gartavel.shop.module.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.utils.HtmlUtils;

public class PayPenddingActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private TextView hintView;

    public static void start(Context context) {
        Intent intent = new Intent(context, PayPenddingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Only inflates the layout; the views are looked up in initData, which therefore has to
        // run after this.
        setContentView(R.layout.activity_pay_pending);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new PendingFinishListener(this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_pay_failure));
        hintView = (TextView) findViewById(R.id.tvHint);
        // The hint string goes through HtmlUtils, so its markup is shown as styled text.
        hintView.setText(HtmlUtils.fromHtml(getString(R.string.pay_success_pending)));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void afterInit() {

    }

    @Override
    protected void setStatusBarTint() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
