/*
 * Shows flow and product order pages in a ViewPager switched by two custom tab views, with
 * pull-to-refresh and a back button. currentTab, the fragments and the tab views are
 * package-visible fields. The tab click listeners, the page-change listener and the pager adapter
 * read and write these fields directly. initListener picks the opening page from the order type
 * extra and calls setupPager. Each refresh calls setupPager again, which builds new fragments and
 * a new adapter and then reselects currentTab.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.orderhall.list.FlowFragment;
import com.gartavel.shop.module.orderhall.list.MyProductFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderHallActivity extends BaseActivity {

    /**
     * 订单类型：流量
     */
    public static final int ORDER_TYPE_FLOW = 0;

    /**
     * 订单类型：货品
     */
    public static final int ORDER_TYPE_PRODUCT = 1;

    /**
     * Intent extra key; a missing value means ORDER_TYPE_FLOW.
     */
    public static final String EXTRA_ORDER_TYPE = "orderType";

    ViewPager viewPager;
    private SmartRefreshLayout refreshLayout;
    LinearLayout productTab;
    LinearLayout flowTab;
    ImageView productTabImage;
    ImageView flowTabImage;
    private ImageView backButton;
    TextView productTabText;
    TextView flowTabText;
    /**
     * Recreated on every setupPager call and returned by OrderHallPagerAdapter.getItem; both get
     * the same arguments Bundle.
     */
    Fragment flowFragment, productFragment;
    /**
     * Pager position of the selected tab: 0 for flow and 1 for product. The tab click and
     * page-change listeners write it, and setupPager reapplies it.
     */
    int currentTab;

    private int orderType = ORDER_TYPE_FLOW;

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderHallActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int orderType) {
        Intent intent = new Intent(context, OrderHallActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_mall);
    }

    @Override
    protected void initData() {
        viewPager = findViewById(R.id.vpOrder);
        productTab = findViewById(R.id.product_tab_ll);
        productTabImage = findViewById(R.id.product_tab_image);
        productTabText = findViewById(R.id.product_tab_text);
        flowTab = findViewById(R.id.flow_tab_ll);
        flowTabImage = findViewById(R.id.flow_tab_image);
        flowTabText = findViewById(R.id.flow_tab_text);
        backButton = findViewById(R.id.order_mall_back);
        refreshLayout = findViewById(R.id.ultra_ptr);
    }

    /**
     * Clearing the page-change listeners first means repeated calls from refresh leave exactly one
     * OrderHallPageChangeListener attached, instead of adding one more per refresh.
     */
    final void setupPager() {
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new OrderHallPageChangeListener(this));
        productTab.setOnClickListener(new OrderHallProductTabListener(this));
        flowTab.setOnClickListener(new OrderHallFlowTabListener(this));

        flowFragment = new FlowFragment();
        productFragment = new MyProductFragment();
        Bundle bundle = new Bundle();
        // Both fragments receive this same Bundle with isMy set to true.
        bundle.putBoolean("isMy", true);
        flowFragment.setArguments(bundle);
        productFragment.setArguments(bundle);
        viewPager.setAdapter(new OrderHallPagerAdapter(this, getSupportFragmentManager()));
        // Restores the page selected before a refresh; on first entry this is the requested page.
        viewPager.setCurrentItem(currentTab);
        // Ends the refresh that led to this call.
        refreshLayout.finishRefresh();
    }

    @Override
    protected void initListener() {
        orderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_FLOW);
        // The first entry opens on the page for the requested order type.
        currentTab = orderType == ORDER_TYPE_PRODUCT ? ORDER_TYPE_PRODUCT : ORDER_TYPE_FLOW;
        setupPager();
    }

    @Override
    protected void afterInit() {
        // Each pull-to-refresh rebuilds the pages through OrderHallRefreshListener, which calls
        // setupPager.
        refreshLayout.setOnRefreshListener(new OrderHallRefreshListener(this));
        backButton.setOnClickListener(new OrderHallBackListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

}
