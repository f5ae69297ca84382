/*
 * Same flow as CouponSelectCallback, but the coupon comes from an existing OrderBean. The server's
 * preview replaces the activity's bean, the order's coupon_value is subtracted from its four
 * totals, and the activity redraws.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.order.bean.OrderBean;
import com.gartavel.shop.module.shopcart.bean.PlaceOrderBean;
import com.gartavel.utils.ToastUtils;

class OrderCouponCallback implements ResponseCallback<PlaceOrderBean>
{
    final PlaceOrderActivity activity;
    final OrderBean order;

    OrderCouponCallback(PlaceOrderActivity activity, OrderBean order)
    {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onSuccess(PlaceOrderBean t, HttpResponse httpResponse)
    {
        activity.placeOrderBean = t;

        // The label uses the order's coupon_min_amount and coupon_value, not a MyCouponbean.
        activity.tvCoupon.setText("满" + order.coupon_min_amount + "元，减" + order.coupon_value + "元");
        // Each amount drops by the same value. For example, a product_amount of 59.0 with
        // coupon_value "10" becomes 49.0. A non-numeric value throws NumberFormatException.
        activity.placeOrderBean.discount_product_amount -= Double.valueOf(order.coupon_value);
        activity.placeOrderBean.discount_amount -= Double.valueOf(order.coupon_value);
        activity.placeOrderBean.product_amount -= Double.valueOf(order.coupon_value);
        activity.placeOrderBean.total_amount -= Double.valueOf(order.coupon_value);
        activity.showContent();
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable)
    {
        ToastUtils.showToast(httpResponse.message, 3 * 1000);
    }

    @Override
    public void onFinish(HttpResponse httpResponse)
    {
        // The refresh spinner is stopped on every outcome.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
