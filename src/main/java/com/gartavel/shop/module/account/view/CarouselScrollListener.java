/*
 * Feeds RecyclerView scroll events into CarouselScrollHelper. Horizontal deltas update the shared
 * offset, page and item scales. Each change of scroll state decides whether the snap helper may
 * still snap.
 */
package com.gartavel.shop.module.account.view;

import android.support.v7.widget.RecyclerView;

class CarouselScrollListener extends RecyclerView.OnScrollListener {

    final CarouselScrollHelper carousel;
    final RecyclerView recyclerView;

    CarouselScrollListener(CarouselScrollHelper carousel,RecyclerView recyclerView){
        this.carousel = carousel;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // At rest on the first page (offset 0) or exactly at the last page's offset, snapping
            // is switched off so the snap helper reports no further distance there.
            boolean atEdge = carousel.scrollOffset == 0 || carousel.scrollOffset == carousel.pageToOffset(this.recyclerView.getAdapter().getItemCount() - 1);
            carousel.snapHelper.snapDisabled = atEdge;

        } else {
            carousel.snapHelper.snapDisabled = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (dx != 0) {
            // scrollOffset is built only from these deltas, so it follows the real position only
            // while every scroll reaches this callback.
            carousel.scrollOffset += dx;
            carousel.updateCurrentPage();
            carousel.updateScales();
        }
    }
}
