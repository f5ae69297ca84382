/*
 * Drives a horizontal page carousel on a RecyclerView. setup attaches a scroll listener and a snap
 * helper and posts CarouselInitTask, which fills in the page sizes. Scroll callbacks add each dx
 * to scrollOffset, and the current page and the vertical scale of the current and neighbouring
 * items are derived from it. The package-private fields are shared state written by
 * CarouselInitTask and CarouselScrollListener. pageStep stays 0 until the init task runs, and
 * updateCurrentPage does nothing until then.
 */
package com.gartavel.shop.module.account.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CarouselScrollHelper {

    Context context;
    RecyclerView recyclerView;


    /**
     * Running sum of every horizontal dx seen by CarouselScrollListener, so it is the total scroll
     * position from the start.
     */
    int scrollOffset;
    /**
     * Set before setup so the init task scrolls to it; afterwards it is derived from scrollOffset.
     */
    int currentPage;
    int containerWidth;
    int pageWidth;


    /**
     * Scroll distance between two pages, equal to pageWidth once initialised.
     */
    int pageStep;


    private float minScale = 0.8f;
    private PageSelectedListener pageListener;



    int edgeDp = 15;
    public int itemMarginDp = 60;
    ToggleSnapHelper snapHelper = new ToggleSnapHelper();

    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    public void setup(RecyclerView rv) {
        this.recyclerView = rv;
        this.context = rv.getContext();
        rv.addOnScrollListener(new CarouselScrollListener(this,rv));
        scheduleInit();
        snapHelper.attachToRecyclerView(rv);
    }

    /**
     * 延迟初始化
     */
    private void scheduleInit() {
        // Deferred through post so CarouselInitTask reads the width on a later UI-thread pass.
        recyclerView.post(new CarouselInitTask(this));
    }

    public void setCurrentPage(int page) {
        this.currentPage = page;
    }


    public int getCurrentPage() {
        return currentPage;
    }


    /**
     * Offset at which a page is in place, e.g. page 3 with pageStep 600 gives 1800.
     */
    final int pageToOffset(int page) {
        return pageStep * page;
    }


    final void updateCurrentPage() {

        if (pageStep <= 0) {
            return;
        }

        // The page changes only after moving pageStep − 40 px from the current page's offset, then
        // rounds to the nearest page. Example: pageStep 600 gives a threshold of 560; at
        // currentPage 1 (offset 600), an offset of 1160 is 560 away, so the page becomes
        // round(1160 / 600 = 1.93) = 2.
        int threshold = pageStep - 40;
        boolean crossedHalf = Math.abs(scrollOffset - (currentPage * pageStep)) >= threshold;

        if (crossedHalf) {
            int previousPage = currentPage;
            currentPage = (int) Math.round((double) scrollOffset / pageStep);
            // Expects a listener set through setPageListener before the page can change.
            pageListener.onPageSelected(currentPage);
        }
    }


    final void updateScales(){
        // Fraction of a page the offset sits from the current page, kept above 0. With minScale
        // 0.8, being 0.25 page away scales the centre item to 1 − 0.2 × 0.25 = 0.95 and its
        // neighbours to 0.8 + 0.05 = 0.85.
        final float distanceToCenter = (float) Math.max(Math.abs(scrollOffset - currentPage * pageStep) * 1.0D / pageStep, 0.0001);
        View leftView = null;
        if (currentPage > 0) {
            leftView = recyclerView.getLayoutManager().findViewByPosition(currentPage - 1);

        }

        View centerView = recyclerView.getLayoutManager().findViewByPosition(currentPage);
        View rightView = null;
        if (currentPage < recyclerView.getAdapter().getItemCount() - 1) {
            rightView = recyclerView.getLayoutManager().findViewByPosition(currentPage + 1);
        }

        if (leftView != null) {
            leftView.setScaleY(((1 - minScale) * distanceToCenter) + minScale);
        }
        if(centerView!=null)
            centerView.setScaleY(((minScale - 1) *distanceToCenter)+ 1f);
        if (rightView != null) {
            rightView.setScaleY(((1 - minScale) * distanceToCenter) + minScale);
        }
    }



    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }


    public void setEdgeDp(int edgeDp) {
        this.edgeDp = edgeDp;
    }


    public void setItemMarginDp(int marginDp) {
        this.itemMarginDp = marginDp;
    }


    public void setPageListener(PageSelectedListener listener) {
        this.pageListener = listener;
    }
}
