/*
 * Lists the shops the user follows in a paged pull-to-refresh list, with an edit mode to
 * multi-select and unfollow shops or to clear them all after confirmation. initData finds the
 * views. initListener builds the adapter, the layout manager, the empty view and the dividers,
 * then starts the first page request with dataCallback and requestListener. Selection is held in
 * two places that toggleSelectAll keeps in step: the adapter's selected-id set and each MallBean's
 * selected flag. Deleting joins the selected shop ids with commas and sends them to
 * ApiRequests.unfavoriteShop.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.adapter.MallAdapter;
import com.gartavel.shop.module.mall.bean.MallBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.gartavel.utils.DialogUtils;
import com.gartavel.utils.ToastUtils;
import com.shop.view.urecyclerview.UGridDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallAttentionActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, MallAttentionActivity.class);
        context.startActivity(intent);
    }

    private Toolbar toolbar;
    private TextView titleText;

    PullToRefreshRecyclerPageView recyclerPage;
    MallAdapter mallAdapter;

    private ImageView selectAllIcon;
    private TextView selectAllText;
    private TextView deleteText;
    private View bottomLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mall_attention_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle("");
        // Navigation taps go to MallAttentionCloseListener here. initListener later sets a
        // different navigation listener on the same toolbar.
        toolbar.setNavigationOnClickListener(new MallAttentionCloseListener(this));

        titleText = (TextView) findViewById(R.id.tvToolbarTitle);
        titleText.setText(getString(R.string.title_mall_attention));//设置ActionBar标题
        selectAllIcon = (ImageView) findViewById(R.id.ivSelectAll);
        selectAllText = (TextView) findViewById(R.id.tvSelectItem);
        deleteText = (TextView) findViewById(R.id.tvDelete);
        bottomLayout = findViewById(R.id.layoutBottom);

        recyclerPage = (PullToRefreshRecyclerPageView) findViewById(R.id.mPtrList);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        // Sets the support action bar again and installs MallAttentionBackListener as the
        // navigation handler, replacing the listener set in initData if that ran first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        toolbar.setNavigationOnClickListener(new MallAttentionBackListener(this));
        getSupportActionBar().setTitle("");
        // mallAdapter is created here rather than in initData, so onClick, toggleSelectAll and the
        // edit menu need initListener to have run.
        mallAdapter = new MallAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerPage.getRecyclerView().setLayoutManager(layoutManager);
        recyclerPage.getRecyclerView().setAdapter(mallAdapter);
        recyclerPage.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        // The empty state uses MallAttentionEmptyPageConfig and the mall_attention_empty text.
        // MallAttentionNoopListener is passed as its listener.
        recyclerPage.setEmptyView(new MallAttentionEmptyPageConfig(this),
                getString(R.string.mall_attention_empty), new MallAttentionNoopListener(this));
        // 添加分割线
        int size = (int) context.getResources().getDimension(R.dimen.dp_8);
        int color = ContextCompat.getColor(context, R.color.activity_bg_color);
        UGridDividerItemDecoration dividerItemDecoration = new UGridDividerItemDecoration(context, size, color);
        recyclerPage.getRecyclerView().addItemDecoration(dividerItemDecoration);

        // Builds the first page's params and hands the request to recyclerPage to run.
        // dataCallback and requestListener are field initializers, so both are set by now.
        HashMap<String, String> params = buildPageParams(null);
        HttpRequestBuilder task = ApiRequests.getFavoriteShops(context, params, dataCallback, requestListener);
        recyclerPage.loadRequest(task);
    }

    @Override
    protected void afterInit() {
        deleteText.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivSelectAll:
                toggleSelectAll();
                break;
            case R.id.tvDelete:
                confirmDelete(mallAdapter.getSelectedIds());
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.actionEdit:
                // The edit item toggles the adapter between normal and edit mode and switches its
                // own title to match. The bottom select and delete bar is shown only in edit mode.
                if (mallAdapter.getMode() == MallAdapter.MODE_NORMAL) {
                    mallAdapter.setMode(MallAdapter.MODE_EDIT);
                    item.setTitle(getString(R.string.action_finish));
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    mallAdapter.setMode(MallAdapter.MODE_NORMAL);
                    item.setTitle(getString(R.string.action_edit));
                    bottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.actionClear:
                confirmClearAllShops();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    //分页相关
    HashMap<String, String> buildPageParams(HashMap<String, String> params) {
        // Reuses a caller's map by clearing it first, or creates a new one for null. The page
        // index and size are written as decimal strings.
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
        params.put("page", "" + recyclerPage.getPageIndex());
        params.put("pageSize", "" + recyclerPage.getPageSize());
        return params;
    }

    ResponseCallback<ArrayList<MallBean>> dataCallback = new MallAttentionListCallback(this);

    public HttpRequestBuilder.ParamsInterceptor requestListener = new MallAttentionParamsInterceptor(this);


    private void confirmDelete(final HashSet<String> selectedIds) {
        // A null or empty selection shows a toast and opens no dialog.
        if (selectedIds == null || selectedIds.size() == 0) {
            ToastUtils.showLongToast("请选择要删除的店铺");
            return;
        }

        // Uses the singular message for exactly one selected shop and the plural message
        // otherwise.
        String message = (selectedIds.size() == 1) ? "确定要删除该关注的店铺" :
                "确定要删除这些关注的店铺";
        DialogUtils.showConfirmDialog(context, getString(R.string.dialog_warn), message,
                new MallAttentionSelectRunnable(this, selectedIds), null);


    }

    /**
     * Joins the selected shop ids directly with commas. For example, {"3","8"} gives "3,8" or
     * "8,3", depending on HashSet iteration order. A null set sends an empty string.
     */
    final void deleteAttentions(HashSet<String> selectedIds) {
        String ids = "";
        if (selectedIds != null) {
            Iterator<String> iterator = selectedIds.iterator();
            while (iterator.hasNext()) {
                String selectedId = iterator.next();
                ids = ids.concat(selectedId);
                if (iterator.hasNext()) ids = ids.concat(",");
            }
        }
        // MallAttentionLoadCallback, created with this activity, handles the unfollow reply.
        ApiRequests.unfavoriteShop(context, ids, new MallAttentionLoadCallback(this));
    }

    private void toggleSelectAll() {
        // The icon's selected state holds the select-all flag, and each tap flips it.
        boolean selected = !selectAllIcon.isSelected();
        selectAllIcon.setSelected(selected);
        if (selected) {
            selectAllText.setText("取消全选");
        } else {
            selectAllText.setText("全选");
        }
        // Every adapter row is cast to MallBean, so the list must contain only shops. Selecting
        // sets every row's flag and adds every id to the set. Deselecting clears every row's flag,
        // then empties the whole set after the loop. notifyDataSetChanged then redraws every row.
        for (int i = 0; i < mallAdapter.getDatas().size(); i++) {
            MallBean store = (MallBean) mallAdapter.getDatas().get(i);
            store.selected = selected;
            if (selected) {
                mallAdapter.getSelectedIds().add(store.id);
            }
        }
        if (!selected) {
            mallAdapter.getSelectedIds().clear();
        }
        mallAdapter.notifyDataSetChanged();
    }

    private void confirmClearAllShops() {
        DialogUtils.showConfirmDialog(context, getString(R.string.dialog_warn), "确定清空全部关注的商家？ ",
                new MallAttentionLoadRunnable(this), null);
    }

    final void clearAllAttention() {
        // Shows the loading indicator before the request starts. MallAttentionRefreshCallback
        // handles the reply.
        helper.show();
        ApiRequests.clearFavoriteShops(context, new MallAttentionRefreshCallback(this));

    }

    /**
     * Subscribed on the main thread, but the empty body ignores every event delivered here.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }
}
