/*
 * Vertical layout manager for the cart list that reports it cannot scroll vertically, so the
 * enclosing HeaderScrollView scrolls the whole page instead.
 */
package com.gartavel.shop.module.shopcart.cart;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class NoScrollLinearLayoutManager extends LinearLayoutManager {
  final ShoppingCartFragment fragment;

  NoScrollLinearLayoutManager(ShoppingCartFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override public boolean canScrollVertically() {
    //禁止购物车列表自身垂直滚动
    return false;
  }
}
