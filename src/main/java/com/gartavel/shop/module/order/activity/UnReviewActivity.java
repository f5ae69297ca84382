/*
 * Hosts an OrderListFragment in R.id.layoutReview under a toolbar titled 待评论列表. The activity's
 * intent extras, with orderType set to 3, become the fragment's argument bundle. Close and back
 * listeners both finish the activity.
 */
package com.gartavel.shop.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.order.list.OrderListFragment;

/**
 * @describe 待评论
 */

public class UnReviewActivity extends BaseActivity {
    OrderListFragment reviewFragment;
    private Toolbar toolbar;
    private TextView titleView;

    public static void start(Context context) {
        Intent intent = new Intent(context, UnReviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_review);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText("待评论列表");
    }

    @Override
    protected void initListener() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new UnReviewCloseListener(this));
        getSupportActionBar().setTitle("");
        Bundle extras = getIntent().getExtras();
        // start adds no extras, so getExtras returns null on that path and a fresh bundle is used.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt("orderType",  3);
        reviewFragment = OrderListFragment.newInstance(extras);
        // commitNow attaches the fragment synchronously under the tag "order" before this method
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutReview,
                reviewFragment, "order").commitNow();
    }

    @Override
    protected void afterInit() {
        // A Toolbar holds one navigation listener, so whichever of this and the close listener set
        // in initListener is set last stays; both finish the activity.
        toolbar.setNavigationOnClickListener(new UnReviewBackListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void setStatusBarTint() {
        //这里不需要状态栏渲染
    }
}
