// Stand-in for the page tracker that goes with GravitySnapHelper: watches a snapping RecyclerView and, when it
// settles on another page, reports it to its OnSnapPageListener (index = position + index base).
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class SnapPageTracker {
    private int indexBase;
    private RecyclerView recyclerView;
    private OnSnapPageListener listener;
    private int current = RecyclerView.NO_POSITION;

    public void setIndexBase(int base) {
        indexBase = base;
    }

    public void setOnSnapPageListener(OnSnapPageListener listener) {
        this.listener = listener;
    }

    public void attachToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && view.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
                    int position = lm.findFirstCompletelyVisibleItemPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        position = lm.findFirstVisibleItemPosition();
                    }
                    report(position);
                }
            }
        });
    }

    public void scrollToPosition(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        current = RecyclerView.NO_POSITION;
        report(position);
    }

    public int getPageCount() {
        return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    private void report(int position) {
        if (position == RecyclerView.NO_POSITION || position == current) {
            return;
        }
        current = position;
        if (listener != null) {
            listener.onPageSelected(position);
            listener.onPageChanged(position, position + indexBase, getPageCount());
        }
    }
}
