/*
 * Unpaged recycler list with the same request-wrapping flow as the paged view: initRequest stores
 * the caller's callback in dataListener and installs this view's own callback, loadRequest then
 * executes the request, and onResponse decides between the EMPTY and LOAD_SUCCESS screens. The
 * response path here does not touch the footer or page-index state.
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

/**
 * 该类为不分页加载数据 下拉刷新类
 */
public class PullToRefreshRecyclerView extends PullToRefreshBaseView {
    public URecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    protected int pageNumber;
    protected ResponseCallback listener;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        initContentView();
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView();
    }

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
        // The caller's callback is read before the swap; reading it afterwards would store this
        // view's own callback as dataListener.
        dataListener = request.getTask().getCallback();
        request.getTask().setCallback(getResponseCallback());
        switch (type) {
            // LOADING clears items and scroll position and needs an adapter already set; other
            // types leave the current list in place.
            case LOADING:
                recyclerView.resetPosition();
                if (recyclerView.getAdapter() instanceof URecyclerAdapter) {
                    ((URecyclerAdapter) recyclerView.getAdapter()).clearAll();
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                break;
            default:
                break;
        }
        updateState(type);
        // Both listeners are recreated on every call, replacing earlier ones.
        swipeRefresh.setOnRefreshListener(new RecyclerViewRefreshListener(this));
        setDataCallback(new RecyclerViewReloadListener(this));
    }

    /**
     * 用于PullToRefresh的无参初始化
     */
    public void refresh() {
        // Restores the caller's callback before loadRequest so that initRequest captures it again
        // rather than this view's callback; needs a previous initRequest and reloads in the
        // LOADING state.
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

    /**
     * Created on first use and then reused, so every request gets the same callback object.
     */
    public ResponseCallback getResponseCallback() {
        if (listener == null) {
            listener = new RecyclerViewRequestCallback(this);
        }
        return listener;
    }

    /**
     * 请求成功回调
     */
    public void onResponse(Object responseData, HttpResponse httpResponse) {
        swipeRefresh.setRefreshing(false);
        // Emptiness is judged only by a null data field, unlike the paged views' count check, and
        // in the EMPTY case the caller's callback is not called at all.
        if (httpResponse.data == null) {
            updateState(PullToRefreshResultType.EMPTY);
        } else {
            updateState(PullToRefreshResultType.LOAD_SUCCESS);
            dataListener.onSuccess(responseData, httpResponse);
        }
    }
}
