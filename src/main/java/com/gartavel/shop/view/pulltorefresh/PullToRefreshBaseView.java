/*
 * RelativeLayout that stacks status screens for a network-backed list (loading, failure, empty)
 * plus a success view supplied by subclasses, and shows one of them according to a
 * PullToRefreshResultType. updateState is the single place that switches visibility and notifies
 * the result listener; subclasses call it as requests start and finish. Empty and failure screens
 * come from replaceable config objects that give a layout and the ids of a message text and a
 * button, and they can be swapped at runtime. The class also holds shared paging state (page
 * index, start page, page size) and the request and callback fields that subclasses fill in.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.core.HttpRequestBuilder;
import com.gartavel.shop.R;
import com.gartavel.shop.view.ProgressWheel;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 该类为PullToRefresh的基类
 */

public class PullToRefreshBaseView extends RelativeLayout {
    public TextView failureMessage;
    /**
     * The caller's original response callback, stored by subclasses when they install their own
     * callback; their success handling forwards results to it.
     */
    public ResponseCallback dataListener;
    protected View loadingView;
    protected View failureView;
    protected View emptyView;
    protected View successView;
    protected OnReloadListener dataCallback;
    protected OnPullRefreshListener refreshCallback;
    protected TextView emptyMessage;
    protected TextView loadingMessage;
    protected ProgressWheel loadingWheel;
    protected Button reconnectButton;
    protected Button refreshButton;
    /**
     * Pixel amount the status views are pulled up by; see updateHeaderMargin.
     */
    protected int headerHeight;
    /**
     * Starts at 1. PullToRefreshRecyclerPageView resets it to startPage on every initRequest.
     */
    protected AtomicInteger pageIndex = new AtomicInteger(1);
    /**
     * The page a new request or a pull-to-refresh starts from; 1 unless setStartPage changes it.
     */
    protected int startPage = 1;
    /**
     * Default number of items expected per page; subclasses compare the server's total or page
     * size against it to choose the footer state.
     */
    protected int pageSize = 16;
    protected HttpRequestBuilder request;
    protected PageRequester pullHelper;
    /**
     * Last state passed to updateState, first set to LOADING at the end of initViews.
     */
    protected PullToRefreshResultType resultType;
    protected Handler handler;
    /**
     * Initialised at declaration so they exist before initViews runs in the constructor;
     * setEmptyView and setFailureView replace them.
     */
    protected EmptyStatusConfig emptyViewConfig = new EmptyViewHolder();
    protected FailureStatusConfig failureViewConfig = new FailureViewHolder();
    protected OnResultChangeListener resultListener;

    public PullToRefreshBaseView(Context context) {
        super(context);
        initViews();
    }

    public PullToRefreshBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Children are added in the order empty, failure, loading, so later ones draw on top.
     * successView is still null here because subclasses inflate it after this constructor returns,
     * which is why updateState null-checks it. The default layouts must contain the message and
     * button ids, since listeners are set on the lookup results without checks.
     */
    private void initViews() {
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, this, false);
        failureView = LayoutInflater.from(getContext()).inflate(failureViewConfig.getLayoutRes(), this, false);
        emptyView = LayoutInflater.from(getContext()).inflate(emptyViewConfig.getLayoutRes(), this, false);
        emptyMessage = (TextView) emptyView.findViewById(emptyViewConfig.getMessageId());
        failureMessage = (TextView) failureView.findViewById(failureViewConfig.getMessageId());
        loadingMessage = (TextView) loadingView.findViewById(R.id.tvMessage);
        loadingWheel = (ProgressWheel) loadingView.findViewById(R.id.pwLoading);
        reconnectButton = (Button) failureView.findViewById(failureViewConfig.getButtonId());

        reconnectButton.setOnClickListener(new BaseViewRetryClickListener(this));
        refreshButton = (Button) emptyView.findViewById(emptyViewConfig.getButtonId());

        refreshButton.setOnClickListener(new BaseViewLoadClickListener(this));

        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(failureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        updateState(PullToRefreshResultType.LOADING);
    }

    /**
     * Gives each status view a negative top margin of headerHeight; for example, 120 becomes
     * topMargin -120, shifting the view up by 120 pixels.
     */
    protected void updateHeaderMargin() {
        LayoutParams params = (LayoutParams) loadingView.getLayoutParams();
        params.topMargin = -getHeaderHeight();
        loadingView.setLayoutParams(params);
        params = (LayoutParams) failureView.getLayoutParams();
        params.topMargin = -getHeaderHeight();
        failureView.setLayoutParams(params);
        params = (LayoutParams) emptyView.getLayoutParams();
        params.topMargin = -getHeaderHeight();
        emptyView.setLayoutParams(params);
    }

    public OnPullRefreshListener getRefreshCallback() {
        return refreshCallback;
    }

    public void setRefreshCallback(OnPullRefreshListener refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public void setDataCallback(OnReloadListener dataCallback) {
        this.dataCallback = dataCallback;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * Margins are only updated for positive heights, so setting 0 leaves the previous negative
     * margins in place.
     */
    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        if (headerHeight > 0) {
            updateHeaderMargin();
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEmptyText(String text) {
        emptyMessage.setText(text);
    }

    public void setLoadingText(String text) {
        loadingMessage.setText(text);
    }

    public void setFailureText(String text) {
        failureMessage.setText(text);
    }

    public void setReconnectText(String text) {
        reconnectButton.setText(text);
    }

    public void setRefreshText(String text) {
        refreshButton.setText(text);
    }

    /**
     * Removes the current empty view and inflates the config's layout with no parent, so the
     * MATCH_PARENT params given to addView replace the layout's own root params. An id of 0 skips
     * the message or button lookup and leaves the old field values. The new view goes last in the
     * child order and is visible only if the current state is EMPTY.
     */
    public void setEmptyView(EmptyStatusConfig emptyViewConfig, String emptyText, final OnReloadListener dataCallback) {
        this.emptyViewConfig = emptyViewConfig;
        if (emptyView != null) {
            removeView(emptyView);
        }

        emptyView = LayoutInflater.from(getContext()).inflate(emptyViewConfig.getLayoutRes(), null);
        if (emptyViewConfig.getMessageId() != 0) {
            emptyMessage = (TextView) emptyView.findViewById(emptyViewConfig.getMessageId());
            emptyMessage.setText(emptyText);
        }
        if (emptyViewConfig.getButtonId() != 0) {
            refreshButton = (Button) emptyView.findViewById(emptyViewConfig.getButtonId());
            // The button receives dataCallback, the method argument, not the field of the same
            // name; showEmptyViewWithMessage passes null.
            refreshButton.setOnClickListener(new BaseViewCallbackClickListener(this, dataCallback));
        }
        if (emptyView != null) {
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            emptyView.setVisibility(resultType == PullToRefreshResultType.EMPTY ? VISIBLE : GONE);
        }
    }

    /**
     * Builds a config from raw ids; passing 0 for messageId or buttonId skips that part.
     */
    public void showEmptyViewWithMessage(int layoutRes, int messageId, int buttonId, String message) {
        setEmptyView(new BaseViewEmptyConfig(this, layoutRes, messageId, buttonId), message, null);
    }

    /**
     * Same steps as setEmptyView but for the failure screen, which is visible only when the
     * current state is LOAD_FAILURE; the button listener here takes no callback argument.
     */
    public void setFailureView(FailureStatusConfig failureViewConfig, String errorMessage) {
        this.failureViewConfig = failureViewConfig;
        if (failureView != null) {
            removeView(failureView);
        }
        failureView = LayoutInflater.from(getContext()).inflate(failureViewConfig.getLayoutRes(), null);
        if (failureViewConfig.getMessageId() != 0) {
            failureMessage = (TextView) failureView.findViewById(failureViewConfig.getMessageId());
            failureMessage.setText(errorMessage);
        }
        if (failureViewConfig.getButtonId() != 0) {
            reconnectButton = (Button) failureView.findViewById(failureViewConfig.getButtonId());
            reconnectButton.setOnClickListener(new BaseViewEmptyClickListener(this));
        }
        if (failureView != null) {
            addView(failureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            failureView.setVisibility(resultType == PullToRefreshResultType.LOAD_FAILURE ? VISIBLE : GONE);
        }
    }

    public void showFailureViewWithMessage(int layoutRes, int messageId, int buttonId, String message) {
        setFailureView(new BaseViewFailureConfig(this, layoutRes, messageId, buttonId), message);
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex.set(pageIndex);
    }

    /**
     * Takes effect on the next initRequest, not on the current page index.
     */
    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getPageIndex() {
        return pageIndex.get();
    }

    public PullToRefreshResultType getResultType() {
        return resultType;
    }

    /**
     * resultType must not be null: the switch throws on null after the field has already been
     * written. LOAD_SUCCESS and PULL_TO_REFRESH both leave successView visible so the list stays
     * on screen in both, while the other states hide it. The result listener is told after the
     * views are switched in every listed case; any unlisted value only records the state.
     */
    public void updateState(PullToRefreshResultType resultType) {
        this.resultType = resultType;
        switch (resultType) {
            case EMPTY:
                if (successView != null) {
                    successView.setVisibility(GONE);
                }
                loadingView.setVisibility(GONE);
                failureView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                if (resultListener != null) {
                    resultListener.onResultChanged(resultType);
                }
                break;

            case LOAD_FAILURE:
                if (successView != null) {
                    successView.setVisibility(GONE);
                }
                loadingView.setVisibility(GONE);
                failureView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
                if (resultListener != null) {
                    resultListener.onResultChanged(resultType);
                }
                break;

            case LOAD_SUCCESS:
                if (successView != null) {
                    successView.setVisibility(VISIBLE);
                }
                loadingView.setVisibility(GONE);
                failureView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                if (resultListener != null) {
                    resultListener.onResultChanged(resultType);
                }
                break;

            case LOADING:
                if (successView != null) {
                    successView.setVisibility(GONE);
                }
                loadingView.setVisibility(VISIBLE);
                failureView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                if (resultListener != null) {
                    resultListener.onResultChanged(resultType);
                }
                break;

            case PULL_TO_REFRESH:
                if (successView != null) {
                    successView.setVisibility(VISIBLE);
                }
                loadingView.setVisibility(GONE);
                failureView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                if (resultListener != null) {
                    resultListener.onResultChanged(resultType);
                }
                break;

            default:
                break;
        }
    }

    public void setResultListener(OnResultChangeListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Default empty-screen config, used until setEmptyView installs another one; as an inner
     * class, each instance keeps a reference to this view.
     */
    class EmptyViewHolder extends EmptyStatusConfig {

        @Override
        public int getLayoutRes() {
            return R.layout.layout_empty;
        }

        @Override
        public int getMessageId() {
            return R.id.tvMessage;
        }

        @Override
        public int getButtonId() {
            return R.id.btnRefresh;
        }
    }

    /**
     * Default failure-screen config, pointing at the reconnect button id.
     */
    class FailureViewHolder extends FailureStatusConfig {

        @Override
        public int getLayoutRes() {
            return R.layout.layout_failure;
        }

        @Override
        public int getMessageId() {
            return R.id.tvMessage;
        }

        @Override
        public int getButtonId() {
            return R.id.btnReconnect;
        }
    }

    /**
     * Told about each state change made through updateState, after the views have been updated.
     */
    public interface OnResultChangeListener {
        void onResultChanged(PullToRefreshResultType resultType);
    }

}
