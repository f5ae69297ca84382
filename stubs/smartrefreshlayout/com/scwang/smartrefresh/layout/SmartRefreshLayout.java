// Stand-in for SmartRefreshLayout 1.x: pull down to refresh, pull up to load more, reported to its listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View headerView;
    private RefreshHeader header;
    private final View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private int[] primaryColors;
    private final int touchSlop;
    private final int trigger;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        footerView = new ProgressBar(context);
        footerView.setVisibility(GONE);
        addView(footerView, new LayoutParams(LayoutParams.WRAP_CONTENT, trigger, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setHeaderView(new ProgressBar(context));
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        this.header = header;
        setHeaderView(header.getView());
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        return this;
    }

    public SmartRefreshLayout setPrimaryColors(int... colors) {
        primaryColors = colors;
        // Only the header takes the colours in this stub; the library hands them to its footer as
        // well.
        if (header != null) {
            header.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    /**
     * The header snaps away at once here, while the library animates it closed.
     */
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        moveTo(0);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        moveTo(0);
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    private void setHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, trigger, Gravity.TOP));
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        if (refreshing || loading) {
            return false;
        }
        View content = content();
        if (dy > touchSlop) {
            return refreshListener != null && (content == null || !content.canScrollVertically(-1));
        }
        if (dy < -touchSlop) {
            return enableLoadMore && loadMoreListener != null && (content == null || !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return refreshListener != null || loadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (canPull(dy) || offset != 0) {
                    int pulled = (int) (dy / 2);
                    if (pulled > 0 && refreshListener == null || pulled < 0 && !(enableLoadMore && loadMoreListener != null)) {
                        pulled = 0;
                    }
                    moveTo(pulled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (refreshing || loading) {
            return; // a pull while a refresh or load-more is under way starts nothing
        }
        if (offset >= trigger && refreshListener != null) {
            refreshing = true;
            moveTo(trigger);
            refreshListener.onRefresh(this);
        } else if (offset <= -trigger && loadMoreListener != null) {
            loading = true;
            moveTo(-trigger);
            loadMoreListener.onLoadMore(this);
        } else {
            moveTo(0);
        }
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        headerView.setVisibility(offset > 0 ? VISIBLE : GONE);
        headerView.setTranslationY(Math.min(offset, trigger) - trigger);
        footerView.setVisibility(offset < 0 ? VISIBLE : GONE);
        footerView.setTranslationY(trigger + Math.max(offset, -trigger));
    }
}
