/*
 * Receives the SKU choice from ProductSkuPopup. A buy-now choice opens PlaceOrderActivity with
 * that single SKU; any other choice adds the item to the cart through
 * ProductDetailActivity.addToCart.
 */
package com.gartavel.shop.module.detail.activity;

import com.gartavel.shop.module.detail.view.ProductSkuPopup;
import com.gartavel.shop.module.shopcart.activity.PlaceOrderActivity;
import com.gartavel.shop.module.shopcart.bean.PayParams;

import java.util.ArrayList;

class SkuPickListener implements ProductSkuPopup.OnSkuSelectedListener {
    final ProductDetailActivity activity;
SkuPickListener(ProductDetailActivity activity) { this.activity = activity; }
  @Override
  public void onSkuSelected(String skuId, int quantity, boolean buyNow) {
    if (buyNow) {
      // When checkBoundPhone returns false, nothing happens and no order page opens.
      if (!activity.checkBoundPhone()) return;
      // 立即购买则转到下单页
      PayParams params = new PayParams();
      // Both lists are filled in step, so index 0 of each describes the chosen SKU; for example,
      // skuId "A" with quantity 3 becomes ["A"] and ["3"].
      ArrayList<String> skuId4Pay = new ArrayList<>();
      ArrayList<String> quantity4Pay = new ArrayList<>();
      skuId4Pay.add(skuId);
      quantity4Pay.add(quantity + "");
      params.skuIds = skuId4Pay;
      params.quantities = quantity4Pay;
      PlaceOrderActivity.start(activity.context, params);
    } else {
      activity.addToCart(skuId, quantity); // 加入购物车
    }
  }
}
