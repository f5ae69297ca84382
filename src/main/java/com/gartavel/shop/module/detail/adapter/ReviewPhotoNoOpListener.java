/*
 * Image-select callback for review photo grids that ignores every selection; the detail adapter
 * installs it so picking a review photo does nothing.
 */
package com.gartavel.shop.module.detail.adapter;

import com.gartavel.shop.module.review.adapter.ReviewImageAdapter;

class ReviewPhotoNoOpListener implements ReviewImageAdapter.ImageSelectListener {
    final ProductDetailAdapter adapter;

    ReviewPhotoNoOpListener(ProductDetailAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onImageSelected(String photoUrl) {
        // no op
    }
}
