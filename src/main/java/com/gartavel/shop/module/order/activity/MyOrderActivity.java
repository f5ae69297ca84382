/*
 * Shows the user's orders as six swipeable tabs, one per status constant, with each page an
 * OrderListFragment that is told its status through a Bundle. initListener reads the requested
 * status from the Intent, builds the tab entries with buildOrderCounts and passes them to
 * setupTabs. setupTabs builds the pages, selects the tab whose status matches and sets
 * OrderTabInflater as the tab view provider. The pages and the tab views share one counts list by
 * index, and only the unpaid entry carries a count for the badge.
 */
package com.gartavel.shop.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.order.bean.OrderCountBean;
import com.gartavel.shop.module.order.list.OrderListFragment;
import com.gartavel.utils.DisplayUtils;
import com.gartavel.utils.StringUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单界面
 *
 */
public class MyOrderActivity extends BaseActivity {

    /**
     * Intent extra key for the starting status, reused as the Bundle key that each list fragment
     * receives.
     */
    public static final String ORDER_TYPE_KEY = "orderType";
    /**
     * Status values matched against status_id in setupTabs. They are not tab indexes, because
     * FINISH (5) is placed before CANCEL (4) in buildOrderCounts.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_UNPAID = 1;
    public static final int TYPE_DELIVER = 2;
    public static final int TYPE_RECEIVE = 3;
    public static final int TYPE_CANCEL= 4;
    public static final int TYPE_FINISH = 5;
    private Toolbar toolbar;
    private TextView titleView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Replaced in initListener from the Intent before setupTabs reads it.
     */
    private int orderType = TYPE_ALL;

    /**
     * Opens without an extra, so the first tab (TYPE_ALL) is selected.
     */
    public static void start(Context from) {
        from.startActivity(new Intent(from, MyOrderActivity.class));
    }

    public static void start(Context from, int type) {
        Intent intent = new Intent(from, MyOrderActivity.class);
        intent.putExtra(ORDER_TYPE_KEY, type);
        from.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_orders);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_my_orders));
        tabLayout = (SmartTabLayout) findViewById(R.id.stlOrder);
        viewPager = (ViewPager) findViewById(R.id.vpOrder);
    }

    @Override
    protected void initListener() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new MyOrderCloseListener(this));
        getSupportActionBar().setTitle("");
        // A missing extra falls back to TYPE_ALL, the first tab; a value that matches no entry,
        // such as 9, also leaves the first tab selected.
        orderType = getIntent().getIntExtra(ORDER_TYPE_KEY, TYPE_ALL);
        // The unpaid count is fixed at 0 here, so that entry holds "0". createTabView shows the
        // badge only when StringUtils.toInt of the count is above zero.
        setupTabs(buildOrderCounts(0));
    }

    @Override
    protected void afterInit() {
        // A Toolbar keeps one navigation listener, so this replaces MyOrderCloseListener whenever
        // afterInit runs after initListener.
        toolbar.setNavigationOnClickListener(new MyOrderBackListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * @param unPayCount count shown on the unpaid tab
     * @return one entry per order tab
     */
    private List<OrderCountBean> buildOrderCounts(int unPayCount) {
        // List order is tab order: all, unpaid, deliver, receive, then finished at index 4 and
        // cancelled at index 5.
        List<OrderCountBean> countBeans = new ArrayList<>();
        countBeans.add(new OrderCountBean(getString(R.string.order_all),TYPE_ALL,""));
        // Only this entry gets a count string; ""+unPayCount turns 3 into "3".
        countBeans.add(new OrderCountBean(getString(R.string.order_unpaid),TYPE_UNPAID,""+unPayCount));
        countBeans.add(new OrderCountBean(getString(R.string.person_deliver),TYPE_DELIVER,""));
        countBeans.add(new OrderCountBean(getString(R.string.order_un_receive),TYPE_RECEIVE,""));
        countBeans.add(new OrderCountBean(getString(R.string.order_finish),TYPE_FINISH,""));
        countBeans.add(new OrderCountBean(getString(R.string.order_cancel),TYPE_CANCEL,""));
        return countBeans;
    }

    private void setupTabs(List<OrderCountBean> counts) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        int selectIndex = 0;
        for (int i = 0; i < counts.size(); i++) {
            OrderCountBean countBean = counts.get(i);
            Bundle data = new Bundle();
            data.putInt(ORDER_TYPE_KEY, countBean.status_id);
            pages.add(FragmentPagerItem.of(countBean.status_name, OrderListFragment.class, data));
            // For example, start(ctx, TYPE_CANCEL) gives orderType 4, which matches the entry at i
            // = 5, so the sixth tab opens. With duplicate statuses, the last match wins.
            if (countBean.status_id == orderType) {
                selectIndex = i;
            }
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        final OrderTabInflater tabHolder = new OrderTabInflater(this, counts);

        // The provider must be in place before setViewPager, because SmartTabLayout builds its tab
        // views when the pager is attached.
        tabLayout.setCustomTabView(tabHolder);

        viewPager.setAdapter(adapter);

        // Set before the strip is attached so both start on the same page.
        viewPager.setCurrentItem(selectIndex);

        tabLayout.setViewPager(viewPager);
    }

    /**
     * Overrides without calling super, so BaseActivity's version does not run here.
     */
    @Override
    protected void setStatusBarTint() {

    }

    /**
     * Main-thread subscriber for any event type; each event received is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

    /**
     * Builds each tab from item_order_tab, reading badge data by position from the same counts
     * list used for the pages.
     */
    private class OrderTabInflater implements SmartTabLayout.TabProvider {

        private final LayoutInflater inflater;
        private List<OrderCountBean> counts;

        private OrderTabInflater(Context context, List<OrderCountBean> orderCounts) {
            this.inflater = LayoutInflater.from(context);
            this.counts = orderCounts;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tab = inflater.inflate(R.layout.item_order_tab, container, false);
            TextView title = (TextView) tab.findViewById(R.id.tvTitle);
            ImageView countView = (ImageView) tab.findViewById(R.id.ivCount);
            View tabView = tab.findViewById(R.id.layoutTab);
            int sw = DisplayUtils.getScreenWidth(MyOrderActivity.this.context);
            // Each of the six tabs gets a fifth of the screen width, so the strip is wider than
            // the screen; for example, 1080 px gives 216 px per tab and 1296 px in all.
            tabView.getLayoutParams().width = sw / 5;
            if (title != null) {
                title.setText(adapter.getPageTitle(position));
            }
            String count = counts.get(position).count;
            // The badge is visible only for a non-empty count that StringUtils.toInt reads as
            // above zero; INVISIBLE keeps its space so the tab does not shift.
            if (!TextUtils.isEmpty(count) && StringUtils.toInt(count) > 0) {
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.INVISIBLE);
            }
            TypedValue value = new TypedValue();
            // Resolves the theme's selectableItemBackground for touch feedback; true follows
            // references down to the final resource id.
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            int grayItem = value.resourceId;
            tabView.setBackgroundResource(grayItem);
            return tab;
        }
    }
}
