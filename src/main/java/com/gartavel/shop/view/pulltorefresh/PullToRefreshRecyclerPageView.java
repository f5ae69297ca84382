/*
 * Paged list that wraps a request builder: initRequest swaps the task's callback for this view's
 * own listener, keeps the caller's callback in dataListener, resets paging and, for LOADING,
 * clears the list. loadRequest runs initRequest and then executes the request. onResponse picks
 * the footer state from the page info, chooses between EMPTY and LOAD_SUCCESS and passes the
 * result on to dataListener. Pull-to-refresh, load-more and reload listeners are recreated on
 * every initRequest.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.R;
import com.shop.view.urecyclerview.URecyclerAdapter;
import com.shop.view.urecyclerview.URecyclerAdapterFooterStatus;
import com.shop.view.urecyclerview.URecyclerView;

import java.util.HashMap;

/**
 * 该类为有分页加载功能的下拉刷新界面
 */
public class PullToRefreshRecyclerPageView extends PullToRefreshBaseView {
    protected int pageNumber;
    protected URecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefresh;
    /**
     * Created once per view and reused for every request, so it is what initRequest installs on
     * each task.
     */
    ResponseCallback listener = new RecyclerPageRequestCallback(this);

    public PullToRefreshRecyclerPageView(Context context) {
        super(context);
        initContentView();
    }

    public PullToRefreshRecyclerPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView();
    }

    /**
     * Runs after the base constructor, so successView exists only from here on; it is added last
     * and stacks above the status views.
     */
    private void initContentView() {
        successView = LayoutInflater.from(getContext()).inflate(R.layout.my_layout_recycler_success, this, false);
        recyclerView = (URecyclerView) successView.findViewById(R.id.rvContent);
        swipeRefresh = (SwipeRefreshLayout) successView.findViewById(R.id.layoutSwipeRefresh);
        swipeRefresh.setDistanceToTriggerSync((int) getContext().getResources().getDimension(R.dimen.refresh_distance_to_trigger));
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化请求
     */
    public void initRequest(HttpRequestBuilder requestBuilder, PullToRefreshResultType type) {
        request = requestBuilder;
        // Order matters: the caller's callback must be read before it is replaced, or dataListener
        // would end up pointing at listener.
        dataListener = request.getTask().getCallback();
        request.getTask().setCallback(listener);
        // Every new request starts at the start page, with a URecyclerAdapter's footer reopened.
        pageIndex.set(startPage);
        if (recyclerView.getAdapter() instanceof URecyclerAdapter) {
            ((URecyclerAdapter) recyclerView.getAdapter()).openFooter();
        }
        switch (type) {
            case LOADING:
                recyclerView.resetPosition();
                if (recyclerView.getAdapter() instanceof URecyclerAdapter) {
                    ((URecyclerAdapter) recyclerView.getAdapter()).clearAll();
                }
                // LOADING drops old items and scroll position; notifyDataSetChanged is called on
                // any adapter, so one must be set before a LOADING request. Other types keep the
                // current items on screen.
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
            default:
                break;
        }
        updateState(type);
        // Fresh listeners on every call replace any set earlier, including the one from
        // setRefreshListener.
        swipeRefresh.setOnRefreshListener(new RecyclerPageRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new RecyclerPageLoadMoreListener(this));
        setDataCallback(new RecyclerPageReloadListener(this));
    }

    /**
     * Needs a prior initRequest or loadRequest, because request is null before that.
     */
    public void setParams(HashMap<String, String> params) {
        request.setParams(params);
    }

    /**
     * 用于PullToRefresh的无参初始化
     */
    public void refresh() {
        // Restores the caller's callback first so that initRequest, reading it back as
        // dataListener, does not capture this view's own listener and forward results to itself.
        // Requires a previous initRequest, and always reloads in the LOADING state, clearing the
        // list.
        request.getTask().setCallback(dataListener);
        loadRequest(request);
    }

    /**
     * 发出请求加载数据，默认状态为LOADING
     */
    public void loadRequest(HttpRequestBuilder requestBuilder) {
        loadRequest(requestBuilder, PullToRefreshResultType.LOADING);
    }

    /**
     * 加载请求，可以自定义状态
     */
    public void loadRequest(HttpRequestBuilder requestBuilder, PullToRefreshResultType type) {
        initRequest(requestBuilder, type);
        if (request != null) {
            request.execute();
        }
    }

    /**
     * 设置页脚状态
     */
    public void setFooterStatus(URecyclerAdapterFooterStatus status) {
        recyclerView.setFooterStatus(status);
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefresh;
    }

    public URecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void stopRefreshing(boolean animated) {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 请求成功回调
     */
    protected void onResponse(Object responseData, HttpResponse httpResponse) {
        swipeRefresh.setRefreshing(false);
        // Without page info the footer returns to default. Example with pageSize 16: a total of 10
        // gives FOOTER_DEFAULT, pageCount 1 gives FOOTER_END_EMPTY, page index 3 of 3 gives
        // FOOTER_END, and page 1 of 3 gives FOOTER_LOADING_FINISH.
        if (httpResponse.pageInfo == null) {
            recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
        } else {
            int pageCount = httpResponse.pageInfo.getPageCount();
            int total = httpResponse.pageInfo.getTotal();

            if (total < this.pageSize) {
                recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
            } else if (pageCount == 1) {
                recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_END_EMPTY);
            } else if (getPageIndex() >= pageCount) { //分页已达尾页
                recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_END);
            } else {                                    //分页加载还有多页数据
                recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_LOADING_FINISH);
            }
        }

        if (recyclerView.getAdapter() instanceof URecyclerAdapter) {
            URecyclerAdapter adapter = (URecyclerAdapter) recyclerView.getAdapter();
            if (httpResponse.count == 0 && adapter.getAdapterItemCount() == 0) {
                updateState(PullToRefreshResultType.EMPTY);
            } else if (httpResponse.count == 0 && adapter.getAdapterItemCount() != 0) {
                recyclerView.setFooterStatus(URecyclerAdapterFooterStatus.FOOTER_DEFAULT);
                updateState(PullToRefreshResultType.LOAD_SUCCESS);
            } else {
                updateState(PullToRefreshResultType.LOAD_SUCCESS);
            }
        } else {
            updateState(PullToRefreshResultType.LOAD_SUCCESS);
        }

        // dataListener is called even when the state became EMPTY; it is null until initRequest
        // has run.
        dataListener.onSuccess(responseData, httpResponse);
    }

    /**
     * 设置下拉刷新Listener
     */
    public void setRefreshListener() {
        // Lasts only until the next initRequest, which installs RecyclerPageRefreshListener again.
        swipeRefresh.setOnRefreshListener(new RecyclerPageRefreshForwarder(this));
    }

}
