/*
 * Handles a thumbnail selection for the review list. It rewrites the URL's "/wap/" segment to
 * "/view/" and compares the result with each URL the list adapter has collected across all loaded
 * reviews.
 */
package com.gartavel.shop.module.review.adapter;

import com.gartavel.utils.MiscUtils;

class ImageSelectHandler implements ReviewImageAdapter.ImageSelectListener {
    final ReviewListAdapter adapter;

    ImageSelectHandler(ReviewListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageSelected(String srcImg) {
        srcImg = MiscUtils.replaceSubstring(srcImg, "/wap/", "/view/");
        for (int i = 0; i < adapter.imageUrls.size(); i++) {
            // The match result is not used
            if (adapter.imageUrls.get(i).equals(srcImg)) {
            }
        }
    }
}
