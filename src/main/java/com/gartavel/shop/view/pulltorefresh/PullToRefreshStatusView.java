/*
 * Full-size status overlay that holds three child views, for empty, failure and loading, and
 * either shows one of them or hides itself according to a PullToRefreshResultType. Both
 * constructors call initViews, which builds the children from the default configs and starts in
 * the loading state. The empty and failure layouts can be replaced later through their config
 * setters. These inflate the new layout, look up its message and button by id, and add it back as
 * a full-size child. Button taps reach the reloadListener field, read at click time, except that
 * setEmptyConfig binds the listener passed to it.
 */
package com.gartavel.shop.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.view.ProgressWheel;

/**
 * 将各个状态的布局封装到本类中,实际使用中只需要调用{@link PullToRefreshStatusView#showState(PullToRefreshResultType)} <br/>
 * 切换各个状态的界面即可,另有{@link PullToRefreshStatusView#setReloadListener(OnReloadListener)} 用于设置加载失败和为空之后<br/>
 * 点击按钮的回调监听者
 */
public class PullToRefreshStatusView extends RelativeLayout {

    /**
     * 加载中状态的布局
     **/
    protected View loadingView;
    /**
     * 加载失败状态的布局
     **/
    protected View failureView;
    /**
     * 加载为空状态的布局
     **/
    protected View emptyView;


    protected OnPullRefreshListener refreshListener;
    /**
     * The default empty and failure buttons, and failure buttons set through setFailureConfig,
     * read this at click time, so it may be set after the views are built. While it is null, those
     * taps do nothing.
     */
    protected OnReloadListener reloadListener;


    protected TextView failureText;
    protected TextView emptyText;
    protected TextView loadingText;


    /**
     * Field initialisers run after the super constructor returns and before initViews, so
     * initViews sees these default configs.
     */
    protected EmptyStatusConfig emptyConfig = new DefaultEmptyConfig();

    protected FailureStatusConfig failureConfig = new DefaultFailureConfig();
    protected ProgressWheel progressWheel;


    public PullToRefreshStatusView(Context context) {
        super(context);
        initViews();
    }

    public PullToRefreshStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Each child is inflated with this view as parent for its layout params but is not
        // attached; it is added below with match-parent params.
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading, this, false);
        failureView = LayoutInflater.from(getContext()).inflate(failureConfig.getLayoutRes(), this, false);
        emptyView = LayoutInflater.from(getContext()).inflate(emptyConfig.getLayoutRes(), this, false);

        // Ids are looked up inside each inflated child, so layouts that share a message id do not
        // clash.
        emptyText = emptyView.findViewById(emptyConfig.getMessageId());
        failureText = failureView.findViewById(failureConfig.getMessageId());
        loadingText = loadingView.findViewById(R.id.tvMessage);
        progressWheel = loadingView.findViewById(R.id.pwLoading);

        // If a layout lacks the configured button id, findViewById returns null and the
        // setOnClickListener call throws.
        Button failureButton = failureView.findViewById(failureConfig.getButtonId());
        failureButton.setOnClickListener(new StatusViewLoadingClickListener(this));
        Button emptyButton = emptyView.findViewById(emptyConfig.getButtonId());
        emptyButton.setOnClickListener(new StatusViewEmptyClickListener(this));
        // The loading view is added last and so draws on top. showState hides the other two in any
        // case.
        addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(failureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showState(PullToRefreshResultType.LOADING);
    }

    public OnPullRefreshListener getRefreshListener() {
        return refreshListener;
    }

    /**
     * 设置刷新的回调监听者
     */
    public void setRefreshListener(OnPullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 设置重新加载按钮的回调监听者
     */
    public void setReloadListener(OnReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * 设置为空状态时的文本消息
     */
    public void setEmptyText(String emptyMessage) {
        emptyText.setText(emptyMessage);
    }

    /**
     * 设置加载中的消息
     */
    public void setLoadingText(String loadingMessage) {
        loadingText.setText(loadingMessage);
    }

    /**
     * 设置加载失败时的文本消息
     */
    public void setFailureText(String failureMessage) {
        failureText.setText(failureMessage);
    }

    /**
     * 设置加载为空的配置
     */
    public void setEmptyConfig(EmptyStatusConfig config, String emptyMessage, final OnReloadListener reloadListener) {
        emptyConfig = config;
        if (null != emptyView) removeView(emptyView);
        emptyView = LayoutInflater.from(getContext()).inflate(config.getLayoutRes(), this, false);

        // An id of 0 marks a layout with no message view. The lookup and text are then skipped,
        // and emptyText is left unchanged.
        if (config.getMessageId() != 0) {
            emptyText = emptyView.findViewById(config.getMessageId());
            emptyText.setText(emptyMessage);

        }
        if (config.getButtonId() != 0) {
            Button button = emptyView.findViewById(config.getButtonId());
            // This button calls the listener passed to this method, not the reloadListener field.
            // setEmptyLayout passes null, so a button set that way does nothing when tapped.
            button.setOnClickListener(new StatusViewCallbackClickListener(this, reloadListener));
        }

        // The new child is added last, above the other two. It keeps the visibility its layout
        // gives it until the next showState call.
        if (null != emptyView)
            addView(emptyView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置为空的配置,
     */
    public void setEmptyLayout(int layoutRes, int buttonId, int messageId, String emptyMessage) {
        // The public order is buttonId then messageId, while the config constructor takes
        // messageId first, so the two are passed in swapped order.
        EmptyStatusConfig config = new StatusViewEmptyConfig(this, layoutRes, messageId, buttonId);
        setEmptyConfig(config, emptyMessage, null);
    }

    /**
     * 设置加载失败的配置
     */
    public void setFailureConfig(FailureStatusConfig config, String failureMessage) {
        failureConfig = config;
        // The old failure child is removed first, so the overlay keeps a single failure view.
        if (null != failureView) removeView(failureView);
        failureView = LayoutInflater.from(getContext()).inflate(config.getLayoutRes(), this, false);
        if (config.getMessageId() != 0) {
            failureText = failureView.findViewById(config.getMessageId());
            failureText.setText(failureMessage);

        }
        if (config.getButtonId() != 0) {
            Button button = failureView.findViewById(config.getButtonId());
            // Unlike the empty setter, this button reads the reloadListener field at click time.
            button.setOnClickListener(new StatusViewFailureClickListener(this));
        }

        if (null != failureView)
            addView(failureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }



    /**
     * 设置加载失败的布局
     */
    public void setFailureLayout(int layoutRes, int buttonId, int messageId, String failureMessage) {
        // Takes buttonId before messageId and passes them to the config constructor in the
        // opposite order.
        FailureStatusConfig config = new StatusViewFailureConfig(this, layoutRes, messageId, buttonId);
        setFailureConfig(config, failureMessage);
    }

    /**
     * 展示各个状态
     *
     * @param resultType 对应的状态{@link PullToRefreshResultType}
     */
    public void showState(PullToRefreshResultType resultType) {
        // LOAD_SUCCESS hides the whole overlay and leaves the children's visibility as it was. The
        // other three handled states show the overlay with exactly one child visible.
        // PULL_TO_REFRESH and LOADING_HEADER change nothing, and a null type throws from the
        // switch.
        switch (resultType) {
            case LOAD_SUCCESS:
                setVisibility(GONE);
                break;
            case EMPTY:
                setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                failureView.setVisibility(GONE);
                emptyView.setVisibility(VISIBLE);
                break;
            case LOAD_FAILURE:
                setVisibility(VISIBLE);
                loadingView.setVisibility(GONE);
                failureView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
                break;
            case LOADING:
                setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                failureView.setVisibility(GONE);
                emptyView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 默认的为空状态配置
     */
    class DefaultEmptyConfig extends EmptyStatusConfig {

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
     * 默认的加载失败状态配置
     */
    class DefaultFailureConfig extends FailureStatusConfig {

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


}
