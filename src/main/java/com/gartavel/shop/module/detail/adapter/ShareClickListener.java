/*
 * Passes a share tap and its tagged ProductInfoBean to the detail adapter's ItemClickListener,
 * doing nothing when none is set.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final ProductDetailAdapter adapter;

    ShareClickListener(ProductDetailAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, v.getTag());
        }
    }
}
