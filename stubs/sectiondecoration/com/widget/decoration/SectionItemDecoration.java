// Stand-in for SectionItemDecoration: pins the current section row (the items of one view type) at the top of a
// RecyclerView while its rows scroll under it, and reports taps on the pinned row to its callback.
package com.widget.decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.widget.decoration.callback.DecorationCallback;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private final int sectionViewType;
    private final DecorationCallback callback;
    private RecyclerView attached;
    private RecyclerView.ViewHolder pinned;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private int pinnedBottom;

    private SectionItemDecoration(Builder builder) {
        sectionViewType = builder.sectionViewType;
        callback = builder.callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        pinnedBottom = 0;
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int section = first;
        while (section >= 0 && adapter.getItemViewType(section) != sectionViewType) {
            section--;
        }
        if (section < 0) {
            return;
        }
        if (pinned == null) {
            pinned = adapter.createViewHolder(parent, sectionViewType);
        }
        adapter.bindViewHolder(pinned, section);
        pinnedPosition = section;
        View header = pinned.itemView;
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, parent.getWidth(), header.getMeasuredHeight());
        int top = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == sectionViewType) {
                top = Math.min(0, child.getTop() - header.getMeasuredHeight());
                break;
            }
        }
        c.save();
        c.translate(0, top);
        header.draw(c);
        c.restore();
        pinnedBottom = top + header.getMeasuredHeight();
    }

    private void attach(RecyclerView parent) {
        if (attached == parent) {
            return;
        }
        attached = parent;
        final GestureDetector detector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (callback != null) {
                    callback.onSectionClick(pinned.itemView, sectionViewType, pinnedPosition);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (callback != null) {
                    callback.onSectionLongClick(pinned.itemView, sectionViewType, pinnedPosition);
                }
            }
        });
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (pinned == null || e.getY() > pinnedBottom) {
                    return false;
                }
                detector.onTouchEvent(e);
                return e.getActionMasked() != MotionEvent.ACTION_DOWN;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                detector.onTouchEvent(e);
            }
        });
    }

    public static class Builder {
        final int sectionViewType;
        DecorationCallback callback;

        public Builder(int sectionViewType) {
            this.sectionViewType = sectionViewType;
        }

        public Builder setCallback(DecorationCallback callback) {
            this.callback = callback;
            return this;
        }

        public SectionItemDecoration build() {
            return new SectionItemDecoration(this);
        }
    }
}
