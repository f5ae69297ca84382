/*
 * Shows the after-sale records screen as two swipeable tabs, apply and handle, with each page an
 * AfterSaleListFragment that is told its type through a Bundle. initData looks up the toolbar,
 * title, tab strip and pager. initListener reads the requested type from the launching Intent,
 * builds the tab entries with buildTabCounts and passes them to setupTabs. setupTabs creates the
 * pages, picks the starting tab and hooks AfterSaleTabInflater into SmartTabLayout to draw each
 * tab. The pages and the tab views share one counts list, so both use the same index for a tab.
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
import com.gartavel.shop.module.order.bean.AfterSaleCountBean;
import com.gartavel.shop.module.order.list.AfterSaleListFragment;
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
 * 售后记录界面
 *
 */
public class AfterSaleActivity extends BaseActivity {

    /**
     * Intent extra key for the starting type, reused as the Bundle key that each list fragment
     * receives.
     */
    public static final String AFTER_SALE_TYPE_KEY = "afterSaleType";
    /**
     * Type values that setupTabs matches against each entry's status_id to pick the starting tab,
     * so they must equal the values used in buildTabCounts.
     */
    public static final int TYPE_APPLY = 5;
    public static final int TYPE_HANDLE = 6;
    private Toolbar toolbar;
    private TextView titleView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The initial TYPE_APPLY is replaced in initListener before setupTabs reads it.
     */
    private int saleType = TYPE_APPLY;

    /**
     * Launches without a type extra, so the screen opens on the first tab.
     */
    public static void start(Context from) {
        from.startActivity(new Intent(from, AfterSaleActivity.class));
    }

    /**
     * @param type {@link #TYPE_APPLY} or {@link #TYPE_HANDLE}
     */
    public static void start(Context from, int type) {
        Intent intent = new Intent(from, AfterSaleActivity.class);
        intent.putExtra(AFTER_SALE_TYPE_KEY, type);
        from.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_after_sale);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_after_sale));
        tabLayout = (SmartTabLayout) findViewById(R.id.stlOrder);
        viewPager = (ViewPager) findViewById(R.id.vpOrder);

    }

    @Override
    protected void initListener() {
        // Must come before the getSupportActionBar calls below, which rely on the toolbar being
        // installed as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new AfterSaleCloseListener(this));
        // Clears the action bar's own title so only the tvToolbarTitle text set in initData shows.
        getSupportActionBar().setTitle("");
        // A missing extra gives 0, which matches neither TYPE_APPLY nor TYPE_HANDLE, so setupTabs
        // keeps index 0 and opens the apply tab.
        saleType = getIntent().getIntExtra(AFTER_SALE_TYPE_KEY, 0);
        setupTabs(buildTabCounts());
    }

    @Override
    protected void afterInit() {
        // A Toolbar holds one navigation listener, so this replaces the AfterSaleCloseListener set
        // in initListener whenever afterInit runs after it.
        toolbar.setNavigationOnClickListener(new AfterSaleBackListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * List order is tab order, with apply at index 0. Both entries carry an empty count, so
     * createTabView hides the badge on both tabs.
     */
    private List<AfterSaleCountBean> buildTabCounts() {
        List<AfterSaleCountBean> counts = new ArrayList<>();
        counts.add(new AfterSaleCountBean(getString(R.string.order_after_sale_apply), TYPE_APPLY, ""));
        counts.add(new AfterSaleCountBean(getString(R.string.order_after_sale_handle), TYPE_HANDLE, ""));
        return counts;
    }

    /**
     * Walks the entries in order, adding one fragment page per entry and remembering the index
     * whose status_id equals saleType.
     */
    private void setupTabs(List<AfterSaleCountBean> counts) {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        int selectIndex = 0;
        for (int i = 0; i < counts.size(); i++) {
            AfterSaleCountBean countBean = counts.get(i);
            Bundle data = new Bundle();
            // This Bundle becomes the fragment's arguments, telling each AfterSaleListFragment
            // which type it lists.
            data.putInt(AFTER_SALE_TYPE_KEY, countBean.status_id);
            pages.add(FragmentPagerItem.of(countBean.status_name, AfterSaleListFragment.class, data));
            // If several entries share the type, the last index wins; if none match, selectIndex
            // stays 0.
            if (countBean.status_id == saleType) {
                selectIndex = i;
            }
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        final AfterSaleTabInflater tabHolder = new AfterSaleTabInflater(this, counts);

        // The tab provider has to be set before setViewPager, because SmartTabLayout builds its
        // tab views when the pager is attached.
        tabLayout.setCustomTabView(tabHolder);

        viewPager.setAdapter(adapter);

        // Set before the strip is attached so the strip starts on the same page.
        viewPager.setCurrentItem(selectIndex);

        tabLayout.setViewPager(viewPager);
    }

    /**
     * Overrides without calling super, so BaseActivity's version does not run for this screen.
     */
    @Override
    protected void setStatusBarTint() {

    }

    /**
     * Subscribed on the main thread for any event type; each event received is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

    /**
     * Builds each tab from item_order_tab, reading badge data by position from the counts list
     * that setupTabs also used for the pages.
     */
    private class AfterSaleTabInflater implements SmartTabLayout.TabProvider {

        private final LayoutInflater inflater;
        private List<AfterSaleCountBean> counts;

        private AfterSaleTabInflater(Context context, List<AfterSaleCountBean> counts) {
            this.inflater = LayoutInflater.from(context);
            this.counts = counts;
        }

        @Override
        public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
            View tab = inflater.inflate(R.layout.item_order_tab, container, false);
            TextView title = (TextView) tab.findViewById(R.id.tvTitle);
            ImageView countView = (ImageView) tab.findViewById(R.id.ivCount);
            View tabView = tab.findViewById(R.id.layoutTab);
            int sw = DisplayUtils.getScreenWidth(AfterSaleActivity.this.context);
            // Two tabs, so each takes half the screen width; for example, a 1080 px screen gives
            // 540 px per tab.
            tabView.getLayoutParams().width = sw / 2;
            if (title != null) {
                title.setText(adapter.getPageTitle(position));
            }
            String count = counts.get(position).count;
            // The count image is visible only for a non-empty count that StringUtils.toInt turns
            // into a value above zero. INVISIBLE rather than GONE keeps its space, so the tab
            // layout does not shift.
            if (!TextUtils.isEmpty(count) && StringUtils.toInt(count) > 0) {
                countView.setVisibility(View.VISIBLE);
            } else {
                countView.setVisibility(View.INVISIBLE);
            }
            TypedValue value = new TypedValue();
            // Resolves the theme's selectableItemBackground to give the tab touch feedback;
            // passing true follows references down to the final resource id.
            getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            int grayItem = value.resourceId;
            tabView.setBackgroundResource(grayItem);
            return tab;
        }
    }
}
