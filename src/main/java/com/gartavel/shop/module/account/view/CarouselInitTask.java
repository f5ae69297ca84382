/*
 * Deferred first-layout step for the carousel: once the RecyclerView has a width it sizes the
 * pages, scrolls to the stored page and applies the initial item scales.
 */
package com.gartavel.shop.module.account.view;

import com.gartavel.utils.DisplayUtils;

class CarouselInitTask implements Runnable {

    final CarouselScrollHelper carousel;

    CarouselInitTask(CarouselScrollHelper carousel){
        this.carousel = carousel;
    }
    @Override
    public void run() {

        carousel.containerWidth = carousel.recyclerView.getWidth();

        // Twice (edgeDp + itemMarginDp) is removed; with the defaults that is 2 × 75 = 150 dp.
        carousel.pageWidth = carousel.containerWidth - DisplayUtils.dpToPx(carousel.context,(carousel.edgeDp + carousel.itemMarginDp) * 2);
        carousel.pageStep = carousel.pageWidth;

        carousel.recyclerView.smoothScrollToPosition(carousel.currentPage);

        carousel.updateScales();
    }
}
