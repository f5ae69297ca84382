/*
 * Reloads the cart and its related-product list each time the adapter reports a quantity change,
 * but only while the fragment is still added to its activity.
 */
package com.gartavel.shop.module.shopcart.cart;

import com.gartavel.shop.module.shopcart.adapter.ShopCartAdapter;
import com.gartavel.shop.module.shopcart.bean.AddShopcartResult;

class CartItemChangeListener implements ShopCartAdapter.QuantityListener {
  final ShoppingCartFragment fragment;

  CartItemChangeListener(ShoppingCartFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onQuantityChanged(String cartId, int quantity, AddShopcartResult result) {
    if (!fragment.isAdded()) {
      return;
    }
    fragment.loadCartData();
  }
}
