// Stand-in for GravitySnapHelper: snaps a horizontal RecyclerView's items to its start (Gravity.START) or end,
// moving at most maxFlingPages items per fling.
package com.github.rubensousa.gravitysnaphelper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

public class GravitySnapHelper extends LinearSnapHelper {
    private final int gravity;
    private boolean snapLastItem;
    private int maxFlingPages;

    public GravitySnapHelper(int gravity) {
        this.gravity = gravity;
    }

    public void setSnapLastItem(boolean snap) {
        snapLastItem = snap;
    }

    public void setMaxFlingPages(int pages) {
        maxFlingPages = pages;
    }

    private boolean atStart() {
        return gravity == Gravity.START || gravity == Gravity.LEFT;
    }

    /**
     * This stub measures only along the horizontal axis and treats every gravity but START or LEFT
     * as the end, unlike GravitySnapHelper, which also snaps vertical lists to TOP or BOTTOM and
     * supports CENTER.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager lm, View target) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(lm);
        int distance = atStart() ? helper.getDecoratedStart(target) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(target) - helper.getEndAfterPadding();
        return new int[]{distance, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof LinearLayoutManager)) {
            return super.findSnapView(lm);
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int last = llm.getItemCount() - 1;
        if (!snapLastItem && atStart() && llm.findLastCompletelyVisibleItemPosition() == last) {
            return null;
        }
        int position = atStart() ? llm.findFirstVisibleItemPosition() : llm.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        View child = llm.findViewByPosition(position);
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(lm);
        boolean mostlyShown = atStart() ? helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                : helper.getTotalSpace() - helper.getDecoratedStart(child) >= helper.getDecoratedMeasurement(child) / 2;
        if (mostlyShown || position == (atStart() ? last : 0)) {
            return child;
        }
        return llm.findViewByPosition(atStart() ? position + 1 : position - 1);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        int target = super.findTargetSnapPosition(lm, velocityX, velocityY);
        View current = findSnapView(lm);
        if (maxFlingPages <= 0 || target == RecyclerView.NO_POSITION || current == null) {
            return target;
        }
        int from = lm.getPosition(current);
        return Math.max(from - maxFlingPages, Math.min(from + maxFlingPages, target));
    }
}
