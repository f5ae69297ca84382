/*
 * Shows the team pages as two swipeable tabs, a summary fragment and a list fragment, below a
 * titled toolbar. start can pass a team type extra. initListener reads that extra into teamType
 * before setupTabs builds the pager adapter, selects that page and binds the tab strip to the
 * pager. setupTabs then shows a two-page guide overlay labelled guide6 that highlights each tab in
 * turn.
 */
package com.gartavel.shop.module.orderhall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.common.tab.TabViewCreator;
import com.gartavel.shop.module.orderhall.list.TeamListFragment;
import com.gartavel.shop.module.orderhall.list.TeamSummaryFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeamActivity extends BaseActivity {

    /**
     * These values are pager positions: TEAM_TYPE_FIRST selects page 0, the summary tab, and
     * TEAM_TYPE_SECOND selects page 1, the list tab.
     */
    public static final int TEAM_TYPE_FIRST = 0;

    public static final int TEAM_TYPE_SECOND = 1;

    /**
     * Intent extra key read in initListener; when the extra is absent, TEAM_TYPE_FIRST is used.
     */
    public static final String EXTRA_TEAM_TYPE = "teamType";

    private Toolbar toolbar;
    private TextView titleView;
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private int teamType = TEAM_TYPE_FIRST;

    /**
     * Passes no team type, so the first page opens.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int teamType) {
        Intent intent = new Intent(context, MyTeamActivity.class);
        intent.putExtra(EXTRA_TEAM_TYPE, teamType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_team_mall);
    }

    @Override
    protected void initData() {
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.stlOrder);
        viewPager = findViewById(R.id.vpOrder);
    }

    /**
     * The order of the pages fixes the meaning of teamType: index 0 is TeamSummaryFragment and
     * index 1 is TeamListFragment. A teamType outside 0 to 1 goes to setCurrentItem, which
     * ViewPager clamps to the nearest valid page. The guide highlights getTabAt(0) and then
     * getTabAt(1), so it must run after setViewPager has created the tab views.
     */
    private void setupTabs() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of(getString(R.string.order_a), TeamSummaryFragment.class));
        pages.add(FragmentPagerItem.of(getString(R.string.order_b), TeamListFragment.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        TabViewCreator tabViewCreator = new TabViewCreator(context);
        tabLayout.setCustomTabView(tabViewCreator);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(teamType);
        tabLayout.setViewPager(viewPager);

        //添加引导覆盖层：
        NewbieGuide.with((Activity) context)
                .setLabel("guide6")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tabLayout.getTabAt(0))
                        .setLayoutRes(R.layout.view_guide_simple_a))
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tabLayout.getTabAt(1))
                        .setLayoutRes(R.layout.view_guide_simple_b))
                .show();
    }

    @Override
    protected void initListener() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new MyTeamNavListener(this));
        titleView = findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_my_team));
        // Read here because setupTabs, called next, uses it to choose the opening page.
        teamType = getIntent().getIntExtra(EXTRA_TEAM_TYPE, TEAM_TYPE_FIRST);
        setupTabs();
    }

    @Override
    protected void afterInit() {
        // Replaces the listener set in initListener; both finish the activity.
        toolbar.setNavigationOnClickListener(new MyTeamRebindListener(this));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
