/*
 * Handles the clear action on the invalid-items row. When the adapter has selected cart ids, it
 * asks the fragment to confirm deleting them; otherwise it shows a toast.
 */
package com.gartavel.shop.module.shopcart.cart;

import android.view.View;

import com.gartavel.shop.module.shopcart.adapter.ShopCartAdapter;
import com.gartavel.utils.ToastUtils;

class ClearInvalidListener implements ShopCartAdapter.SelectCallback {
    final ShoppingCartFragment fragment;

    ClearInvalidListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectAction(View view, Object obj) {
        if (obj == null) {
            this.fragment.showProductNotFound();
        } else if (obj instanceof ShopCartAdapter.InvalidItem) {
            // Null and empty selections are treated alike, and other payload types are ignored.
            if (this.fragment.cartAdapter.getSelectedCartIds() == null || this.fragment.cartAdapter.getSelectedCartIds().size() == 0) {
                ToastUtils.showLongToast("no invalid product to clear");
            } else {
                this.fragment.confirmDeleteItems(this.fragment.cartAdapter.getSelectedCartIds());
            }
        }
    }
}
