/*
 * Shows the user's browsing history as a paged pull-to-refresh list, grouped by day under section
 * headers, with an edit mode to select and delete entries and a menu action to clear everything.
 * initListener builds the first page's params and hands the request to recyclerPage, together with
 * dataCallback and requestListener. showHistory turns each page into header and item rows and
 * appends them to the adapter. State carried across pages is currentDate, historyNodes, and the
 * adapter's title map and selected ids. refresh resets all four together before a reload. Deleting
 * maps the selected history ids to product ids through the title map before calling the API.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.widget.decoration.SectionItemDecoration;
import com.widget.decoration.callback.DecorationCallback;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.adapter.HistoryAdapter;
import com.gartavel.shop.module.account.bean.HistoryBean;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshRecyclerPageView;
import com.gartavel.shop.view.pulltorefresh.PullToRefreshResultType;
import com.gartavel.utils.DialogUtils;
import com.gartavel.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class HistoryBrowsingActivity extends BaseActivity {
    private static final String TAG = "HistoryActivity";

    public static void start(Context context) {
        Intent intent = new Intent(context, HistoryBrowsingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overridden with an empty body, so the base class behaviour for this hook is skipped on this
     * screen.
     */
    @Override
    protected void setStatusBarTint() {
    }

    private Toolbar toolbar;
    private TextView titleText;

    PullToRefreshRecyclerPageView recyclerPage;
    private LinearLayoutManager layoutManager;
    HistoryAdapter historyAdapter;
    LinearLayout emptyView;

    private ImageView selectAllIcon;
    private TextView selectAllText;
    private TextView deleteText;
    private View bottomLayout;
    /**
     * The day label of the last header added. It is kept across pages, so a page that continues
     * the same day adds no new header. It is reset in refresh.
     */
    private String currentDate = "";
    /**
     * Each day's history items, kept across pages so a page that continues the same day appends
     * to that day's list. It is cleared in refresh.
     */
    private final HashMap<String, ArrayList<HistoryBean>> historyNodes = new HashMap<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_history);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setTitle("");
        // Navigation taps go to HistoryBrowsingCloseListener, which is created with this activity.
        toolbar.setNavigationOnClickListener(new HistoryBrowsingCloseListener(this));

        titleText = (TextView) findViewById(R.id.tvToolbarTitle);
        titleText.setText(getString(R.string.title_browsing_history));//设置ActionBar标题
        selectAllIcon = (ImageView) findViewById(R.id.ivSelectAll);
        selectAllText = (TextView) findViewById(R.id.tvSelectItem);
        deleteText = (TextView) findViewById(R.id.tvDelete);
        bottomLayout = findViewById(R.id.layoutBottom);

        recyclerPage = (PullToRefreshRecyclerPageView) findViewById(R.id.ptrHistory);
        emptyView = (LinearLayout) findViewById(R.id.activity_history_gsonll);

        historyAdapter = new HistoryAdapter(this);
        recyclerPage.getRecyclerView().setAdapter(historyAdapter);

        layoutManager = new LinearLayoutManager(context);

        recyclerPage.getRecyclerView().setLayoutManager(layoutManager);
        // decorationCallback is a field initializer, so it is assigned when the object is
        // constructed. That happens before initData runs, so it is non-null here.
        SectionItemDecoration sectionItemDecoration = new SectionItemDecoration.Builder(2)
                .setCallback(decorationCallback)
                .build();
        recyclerPage.getRecyclerView().addItemDecoration(sectionItemDecoration);

        // The list starts as EMPTY. showHistory switches it to LOAD_SUCCESS once a page
        // arrives.
        recyclerPage.updateState(PullToRefreshResultType.EMPTY);
    }

    @Override
    protected void initListener() {
        // buildParams(null) makes a new map holding recyclerPage's current page index and size.
        // dataCallback and requestListener are field initializers, so both are already set when
        // this runs.
        HashMap<String, String> params = buildParams(null);
        HttpRequestBuilder task = ApiRequests.getBrowsingHistory(context, params, dataCallback, requestListener);
        recyclerPage.loadRequest(task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private DecorationCallback decorationCallback = new HistoryBrowsingItemClickListener(this);


    @Override
    protected void afterInit() {
        deleteText.setOnClickListener(this);
        selectAllIcon.setOnClickListener(this);
        // Pull-to-refresh events go to HistoryBrowsingRefreshListener, which is created with this
        // activity.
        recyclerPage.setRefreshCallback(new HistoryBrowsingRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivSelectAll:
                toggleSelectAll();
                break;
            case R.id.tvDelete:
                confirmDelete(historyAdapter.getSelectedIds());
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
                // own title to match. The bottom select and delete bar is visible only in edit
                // mode. This case breaks out to super, while actionClear consumes the event and
                // returns true.
                if (historyAdapter.getMode() == HistoryAdapter.MODE_NORMAL) {
                    historyAdapter.setMode(HistoryAdapter.MODE_EDIT);
                    item.setTitle(getString(R.string.action_finish));
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    historyAdapter.setMode(HistoryAdapter.MODE_NORMAL);
                    item.setTitle(getString(R.string.action_edit));
                    bottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.actionClear:
                confirmClearHistory();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears every piece of cross-page grouping state in one step. If currentDate survived a
     * reload, a first page that starts on the same day would get no header. If historyNodes
     * survived, that day's old items would be merged into the new list.
     */
    final void refresh() {
        historyAdapter.getTitleMap().clear();
        historyAdapter.getSelectedIds().clear();
        historyNodes.clear();
        currentDate = "";
    }

    ResponseCallback<ArrayList<HistoryBean>> dataCallback = new HistoryBrowsingListCallback(this);

    public HttpRequestBuilder.ParamsInterceptor requestListener = new HistoryBrowsingParamsInterceptor(this);

    /**
     * Parses each item's updated_at as "yyyy-MM-dd HH:mm:ss" and reformats it as a month-day
     * label. Whenever the label differs from currentDate, a HistorySection header and a new day
     * list are added first. For example, two items from one day followed by one from the next
     * produce header, item, item, header, item. If the first day matches the previous page's last
     * day, its items continue that day's list with no new header.
     */
    void showHistory(ArrayList<HistoryBean> datas) {

        ArrayList<Object> sortedDatas = new ArrayList<>();//用于显示在列表上的数据，包含历史记录和分隔段。
        // Kept across pages, so setHistoryMap receives the days from every page loaded so far.
        HashMap<String, ArrayList<HistoryBean>> mapOfHistoryNodes = historyNodes;//历史数据表
        HashMap<String, String> titleMapList = historyAdapter.getTitleMap();//带删除表单的数据表

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日");
        ArrayList<HistoryBean> currentNodes = new ArrayList<>();
        // Resumes the list of the day last seen, so this page's items for that day are appended to
        // it. On a first page no day matches, and currentNodes stays a fresh list until the first
        // header replaces it.
        if(mapOfHistoryNodes.containsKey(currentDate)) currentNodes = mapOfHistoryNodes.get(currentDate);
        for (HistoryBean node : datas) {
            // Called before updated_at is read, so the date parse sees the decoded value.
            node.decodingData();//解码非正常数据

            try {
                // If parsing fails, the stack trace is printed and the item is skipped entirely.
                // It gets no header, no title-map entry and no row.
                String date = sdf2.format(sdf.parse(node.updated_at));
                if(!currentDate.equals(date)){
                    currentDate = date;
                    //添加新分段
                    HistoryAdapter.HistorySection section = historyAdapter.new HistorySection();
                    section.date = date;
                    sortedDatas.add(section);

                    //添加新表单集合
                    currentNodes = new ArrayList<>();
                    mapOfHistoryNodes.put(date, currentNodes);
                }
                // Maps each history id to its product_id. deleteHistory sends product ids looked up
                // here.
                titleMapList.put(node.id, node.product_id);
                // Each parsed item goes into both its day's list and the display rows, so the day
                // map and the adapter rows stay in step.
                currentNodes.add(node);
                sortedDatas.add(node);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // setHistoryMap receives every day seen so far, while addList receives only this page's
        // headers and items.
        historyAdapter.setHistoryMap(mapOfHistoryNodes);
        historyAdapter.addList(sortedDatas);

        recyclerPage.updateState(PullToRefreshResultType.LOAD_SUCCESS);
    }


    //分页相关
    HashMap<String, String> buildParams(HashMap<String, String> params) {
        // Reuses a caller's map by clearing it first, or creates a new one for null. The page
        // index and size are written as decimal strings, for example "1" and "20".
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
        params.put("page", "" + recyclerPage.getPageIndex());
        params.put("pageSize", "" + recyclerPage.getPageSize());
        return params;
    }


    private void confirmDelete(final HashSet<String> selectedIds) {
        // A null or empty selection shows a toast and opens no dialog.
        if (selectedIds == null || selectedIds.size() == 0) {
            ToastUtils.showLongToast("请选择要删除的商品");
            return;
        }

        // The confirmation text uses the singular wording for exactly one selected record and the
        // plural wording otherwise.
        String message = (selectedIds.size()==1)?"确定要删除该记录":"确定要删除这些记录";
        DialogUtils.showConfirmDialog(context, getString(R.string.dialog_warn), message,
                new HistoryBrowsingSelectRunnable(this, selectedIds), null);


    }

    /**
     * Joins the product ids that the title map holds for the selected history ids, with commas
     * between them. For example, ids h1 and h2 mapped to p7 and p9 give "p7,p9" or "p9,p7",
     * depending on HashSet iteration order rather than display order. A null set sends an empty
     * string.
     */
    final void deleteHistory(HashSet<String> selectedIds) {
        String ids = "";
        if (selectedIds != null) {
            Iterator<String> iterator = selectedIds.iterator();
            while (iterator.hasNext()) {
                String selectedId = iterator.next();
                ids = ids.concat(historyAdapter.getTitleMap().get(selectedId));
                if (iterator.hasNext()) ids = ids.concat(",");
            }
        }

        // HistoryBrowsingRefreshCallback, created with this activity, handles the delete reply.
        ApiRequests.deleteHistoryItem(context, ids, new HistoryBrowsingRefreshCallback(this));
    }


    private void confirmClearHistory() {


        DialogUtils.showConfirmDialog(context, getString(R.string.dialog_warn), "确定清空浏览记录？ ",
                new HistoryBrowsingLoadRunnable(this), null);

    }


    /**
     * Shows the loading indicator before the request starts. HistoryBrowsingDeleteCallback handles
     * the reply.
     */
    final void clearAllHistory() {
        helper.show();
        ApiRequests.clearBrowsingHistory(context, new HistoryBrowsingDeleteCallback(this));

    }

    private void toggleSelectAll() {
        // The icon's own selected state holds the select-all flag, and each tap flips it.
        boolean selected = !selectAllIcon.isSelected();
        selectAllIcon.setSelected(selected);
        if (selected) {
            selectAllText.setText("取消全选");
        } else {
            selectAllText.setText("全选");
        }


        // Only HistorySection rows are changed directly. Each section gets the new flag and is
        // passed to selectSection, which applies it in the adapter.
        for (int i = 0; i < historyAdapter.getDatas().size(); i++) {
            Object obj = historyAdapter.getDatas().get(i);
            if (obj instanceof HistoryAdapter.HistorySection) {
                HistoryAdapter.HistorySection section = (HistoryAdapter.HistorySection) obj;
                section.selected = selected;
                historyAdapter.selectSection(section);
            }
        }
    }


    /**
     * Compares only the year, month and day-of-month fields, each read in its own calendar's time
     * zone, so the time of day is ignored. A null argument throws IllegalArgumentException instead
     * of returning false.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }
}
