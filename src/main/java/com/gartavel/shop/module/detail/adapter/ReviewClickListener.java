/*
 * Opens the review list for the CommentMoreBean tagged on the clicked view, passing its moreUrl;
 * the view must carry that tag for the cast to succeed.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;

import com.gartavel.shop.module.review.activity.ReviewListActivity;

class ReviewClickListener implements View.OnClickListener {

    final ProductDetailAdapter adapter;

    ReviewClickListener(ProductDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ProductDetailAdapter.CommentMoreBean bean = (ProductDetailAdapter.CommentMoreBean) view.getTag();
        ReviewListActivity.start(view.getContext(), bean.moreUrl);
    }
}
