/*
 * Routes a tapped function row to the detail adapter's ItemClickListener, passing the FunctionBean
 * stored as the row's tag; skipped without a listener.
 */
package com.gartavel.shop.module.detail.adapter;

import android.view.View;

class FunctionItemClickListener implements View.OnClickListener {
    final ProductDetailAdapter adapter;

    FunctionItemClickListener(ProductDetailAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, v.getTag());
        }
    }
}
