/*
 * Search entry screen. It shows hot keywords and saved history while the box is empty, and a
 * result header once typing pauses. A confirmed search is saved and opens the product or mall
 * results screen chosen by the intent's type extra. Lists are built on new threads with RxJava and
 * applied to the shared resultAdapter on the main thread. The helper classes in this package read
 * and write the package-private fields keyword, searchInput, resultAdapter, historyDao and
 * handlerRef directly. initListener uses views found in initData, so initData must run first.
 */
package com.gartavel.shop.module.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartavel.App;
import com.gartavel.database.dao.SearchHistoryDao;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.search.adapter.SearchAdapter;
import com.gartavel.shop.module.search.adapter.SearchAdapter.HotKeyGroup;
import com.gartavel.shop.module.search.adapter.SearchAdapter.OnItemClickListener;
import com.gartavel.shop.module.search.adapter.SearchAdapter.SubtitleItem;
import com.gartavel.shop.module.search.bean.SearchHotKeyBean;
import com.gartavel.shop.module.search.bean.SearchRecommendBean;
import com.gartavel.ui.SearchHistorySaver;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;
import com.shop.view.urecyclerview.URecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {

    public static final String SEARCH_KEYWORD_EXTRA = "searchKeyword";
    public static final String SEARCH_TYPE_EXTRA = "searchType";

    /**
     * Values of SEARCH_TYPE_EXTRA; they choose the input hint and which results screen doSearch
     * opens. Any other value leaves the hint unset and makes doSearch save the keyword without
     * navigating.
     */
    public static final int TYPE_PRODUCT = 0;
    public static final int TYPE_MALL = 1;

    private TextView searchButton;
    EditText searchInput;
    ImageView clearButton;
    private URecyclerView resultList;
    /**
     * Current trimmed input, written by SearchTextWatcher and EditorActionListener and read by
     * SearchRunnable and RecommendResultAction.
     */
    public String keyword;
    SearchAdapter resultAdapter;

    SearchHistoryDao historyDao;
    /**
     * Weak handle on handler. SearchTextWatcher uses it to cancel and repost searchRunnable, and
     * skips posting when get() returns null.
     */
    WeakReference<SearchHandler> handlerRef;

    List<SearchHotKeyBean> hotKeys = new ArrayList<>();

    /**
     * initListener overwrites this from the intent and falls back to TYPE_PRODUCT when the extra
     * is absent.
     */
    private int searchType = TYPE_PRODUCT;


    /**
     * Passes a keyword but no type, so the screen runs in product mode. After a search it returns
     * RESULT_OK to the caller.
     */
    public static void startForResult(Activity activity, int requestCode, String keyword) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(SEARCH_KEYWORD_EXTRA, keyword);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context) {
        startWithType(context, TYPE_PRODUCT);
    }

    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TYPE_EXTRA, type);
        context.startActivity(intent);
    }

    /**
     * Used by the results screens' search bars to return here with the same mode and keyword; a
     * non-empty keyword shows the result header instead of history.
     */
    public static void startWithTypeAndKeyword(Context context, int type, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TYPE_EXTRA, type);
        intent.putExtra(SEARCH_KEYWORD_EXTRA, keyword);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initData() {
        searchButton = (TextView) findViewById(R.id.tvDoSearch);
        clearButton = (ImageView) findViewById(R.id.ivClear);
        searchInput = (EditText) findViewById(R.id.etSearchWord);
        resultList = (URecyclerView) findViewById(R.id.rvSearch);
        resultList.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        // One adapter serves the history, result and completion views; each view replaces its
        // contents through resultAdapter.update.
        resultAdapter = new SearchAdapter(this);
        resultAdapter.setItemClickListener(itemClickListener);
        resultList.setAdapter(resultAdapter);
    }


    @Override
    protected void initListener() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        // The handler field also holds the handler strongly, so get() stays non-null while the
        // activity exists.
        handlerRef = new WeakReference<>(handler);

        String keywordExtra = getIntent().getStringExtra(SEARCH_KEYWORD_EXTRA);
        searchType = getIntent().getIntExtra(SEARCH_TYPE_EXTRA, TYPE_PRODUCT);

        // 设置搜索入口提示文字
        switch (searchType) {
            case TYPE_PRODUCT:
                searchInput.setHint(getString(R.string.search_product));
                break;

            case TYPE_MALL:
                searchInput.setHint(getString(R.string.search_mall));
                break;

            default:
                break;
        }
        // Must be set before loadHotKeysAndHistory below, because its loader queries the DAO on a
        // worker thread.
        historyDao = App.getInstance().database.getSearchHistoryDao();

        if (TextUtils.isEmpty(keywordExtra)) {
            // 显示搜索历史
            loadHotKeysAndHistory();
        } else {
            // 跳转进入本页面并带上搜索关键词，直接显示结果
            searchInput.setText(keywordExtra);
            showKeywordResult(keywordExtra);
        }

        // Shows the soft keyboard whenever this window gains input focus, so the user can type at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        releaseOrientationLock();
    }

    @Override
    protected void afterInit() {

        // The activity itself listens to both buttons; onClick tells them apart by view id.
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.addTextChangedListener(searchTextWatcher);
        searchInput.setOnEditorActionListener(editorActionListener);
    }


    // TEXT WATCHER -------------------------------------------
    long debounceDelay = 500L;

    /**
     * debounceDelay above is 500 ms. Each keystroke reposts searchRunnable, so it runs only after
     * typing stops for that long.
     */
    private TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);

    private TextWatcher searchTextWatcher = new SearchTextWatcher(this);

    // ＴＥXT WATCHER -------------------------------------------


    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (v.getId()) {
            case R.id.tvDoSearch:
                // Searches the text as typed, without the trim EditorActionListener applies.
                // doSearch returns early only when the text is empty.
                doSearch(searchInput.getText().toString());
                searchInput.clearFocus();
                break;
            case R.id.ivClear:
                // Emptying the box fires SearchTextWatcher, which cancels any pending
                // searchRunnable, reloads history and hides this button.
                searchInput.setText("");
                break;

            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 从本地数据库加载热搜关键词和搜索历史
    public void loadHotKeysAndHistory() {
        // Emits a single placeholder value so HistoryListLoader builds the list on a new thread;
        // ResultListUpdater then applies it on the main thread.
        Observable.just(1)
                .map(new HistoryListLoader(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultListUpdater(this));
    }


    // 当用户输入字符时匹配到的结果数据，直接点击查询时不会显示 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
    void showKeywordResult(String keyword) {

        // Replaces the whole list with the expanded result subtitle. Its normal mode keeps a click
        // on it from deleting the history, which only the history subtitle does.
        List<Object> list = new ArrayList<>();

        HotKeyGroup recommends = resultAdapter.new HotKeyGroup();

        SearchRecommendBean searchRecommendBean = new SearchRecommendBean();

        SubtitleItem subtitleItem3 = resultAdapter.new SubtitleItem();
        subtitleItem3.title = getString(R.string.search_result);
        subtitleItem3.mode = SubtitleItem.NORMAL;
        subtitleItem3.expanded = true;
        list.add(subtitleItem3);

        // Callers are initListener and SearchRunnable, which runs through a handler created on the
        // main thread, so the adapter is updated directly without switching threads.
        resultAdapter.update(list);
    }

    // 网络返回关键字补全	            <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    public void showRecommend(SearchRecommendBean searchRecommendBean) {
        // SupplementMapper builds a result subtitle plus one completion item per supplement string
        // on a new thread. RecommendResultAction applies that list on the main thread only if
        // keyword is still non-empty.
        Observable.just(searchRecommendBean)
                .map(new SupplementMapper(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecommendResultAction(this));
    }

    /**
     * 输入框执行搜索动作
     *
     * @param keyword
     */
    final void doSearch(String keyword) {

        // Empty or null text returns before anything is saved or opened.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // 添加到搜索记录数据库中
        SearchHistorySaver.saveKeyword(keyword);

        // 搜索后同时跳转到对应页面
        switch (searchType) {

            // Product mode opens the product results screen and closes this one, reporting
            // RESULT_OK to a caller that used startForResult.
            case TYPE_PRODUCT:
                SearchProductActivity.start(context, keyword);
                setResult(Activity.RESULT_OK);
                finish();
                break;
            // Mall mode opens the mall results screen but does not finish this screen, and sets no
            // result.
            case TYPE_MALL:
                SearchMallActivity.start(context, keyword);
                break;

            default:
                break;
        }
    }

    private OnItemClickListener itemClickListener = new ResultItemClickListener(this);

    public void releaseOrientationLock() {
    }

    /**
     * Posted by SearchTextWatcher after debounceDelay to show the result header for the latest
     * keyword.
     */
    Runnable searchRunnable = new SearchRunnable(this);

    /**
     * Created with the activity on the main thread, so posted runnables run there. The nested
     * class is static, so it keeps no implicit reference to the activity. handleMessage adds
     * nothing, because only Runnables are posted.
     */
    private SearchHandler handler = new SearchHandler();

    static class SearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    }

    ResponseCallback<SearchRecommendBean> recommendCallback = new RecommendCallback(this);
}
