/*
 * Mall search results screen. It loads shops for the intent's keyword into a paged pull-to-refresh
 * list, with the bottom bar set to the mall tab. initListener reads the keyword, sets up the
 * adapter and spacing and starts the first request. afterInit wires the back icon and the search
 * bar. Parameters come from buildParams, both for the first call and through MallParamsProvider.
 * MallCallback appends each result to mallAdapter.
 */
package com.gartavel.shop.module.search.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.home.activity.MainActivityTab;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.module.search.adapter.MallAdapter;
import com.gartavel.shop.view.BottomBarLayout;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchMallActivity extends BaseActivity {

    /**
     * Intent key shared by start and initListener; it differs from SearchActivity's keyword extra.
     */
    private static final String SEARCH_KEY_EXTRA = "searchKey";
    /**
     * Null if the extra is missing. MallSearchClickListener passes it back to SearchActivity, and
     * buildParams puts it under the search key even when null.
     */
    String keyword;
    private String searchKeyword;

    private Toolbar toolbar;
    private TextView searchText;
    private View searchLayout;
    private BottomBarLayout bottomBar;
    private PullToRefreshRecyclerPageView pullList;
    /**
     * Created in initListener; MallCallback appends each response to it.
     */
    MallAdapter mallAdapter;

    public static void start(Context context, String key) {
        Intent intent = new Intent(context, SearchMallActivity.class);
        intent.putExtra(SEARCH_KEY_EXTRA, key);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_mall);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not only on first start, and relies on initData
        // having found the bar.
        bottomBar.refresh();

    }

    @Override
    protected void initData() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchText = (TextView) findViewById(R.id.tvSearchWord);
        searchLayout = findViewById(R.id.layoutSearch);
        bottomBar = (BottomBarLayout) findViewById(R.id.layoutBottomBar);
        bottomBar.setCurrentItem(MainActivityTab.TAB_MALL);
        pullList = (PullToRefreshRecyclerPageView) findViewById(R.id.mPtrList);
    }

    @Override
    protected void initListener() {
        keyword = getIntent().getStringExtra(SEARCH_KEY_EXTRA);
        if (!TextUtils.isEmpty(keyword)) {
            searchText.setText(keyword);
        }

        mallAdapter = new MallAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        pullList.getRecyclerView().setLayoutManager(layoutManager);
        pullList.getRecyclerView().setAdapter(mallAdapter);
        pullList.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        // The dp_10 dimension is truncated to whole pixels and used as item spacing in the
        // activity background colour.
        int space = (int) context.getResources().getDimension(R.dimen.dp_10);
        UGridDividerItemDecoration itemDecoration = new UGridDividerItemDecoration(context, space, ContextCompat.getColor(context, R.color.activity_bg_color));
        itemDecoration.setOrientation(0);
        pullList.getRecyclerView().addItemDecoration(itemDecoration);

        // A null argument makes buildParams create a new map for the first request.
        // paramsProvider, passed to the same builder, refills a map through buildParams whenever
        // it is invoked.
        HashMap<String, String> params = buildParams(null);
        HttpRequestBuilder builder = ApiRequests.getShopList(context, params, listCallback, paramsProvider);
        pullList.loadRequest(builder);
    }

    @Override
    protected void afterInit() {
        toolbar.setNavigationOnClickListener(new MallBackClickListener(this));
        searchLayout.setOnClickListener(new MallSearchClickListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    ResponseCallback<ArrayList<MallBean>> listCallback = new MallCallback(this);

    // 生成接口请求参数：Payload
    public HttpRequestBuilder.ParamsInterceptor paramsProvider = new MallParamsProvider(this);

    /**
     * Clears a passed-in map so no stale keys remain, or creates one for null, then sets three
     * keys. For example, keyword tea at page index 1 gives search=tea, page=1, size=16.
     */
    final HashMap<String, String> buildParams(HashMap<String, String> params) {
        if (null == params) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
        params.put("search", keyword);
        // Concatenation turns the page index into text, and the page size is fixed at 16.
        params.put("page", pullList.getPageIndex() + "");
        params.put("size", 16 + "");
        return params;
    }
}
