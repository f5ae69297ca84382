/*
 * Applies a coupon picked from the user's coupons to a freshly fetched order preview. The server's
 * PlaceOrderBean replaces the activity's copy, the coupon value is subtracted locally from its
 * totals, and the screen is redrawn.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.MyCouponbean;
import com.gartavel.shop.module.shopcart.bean.PlaceOrderBean;
import com.gartavel.utils.ToastUtils;

class CouponSelectCallback implements ResponseCallback<PlaceOrderBean>
{
    final PlaceOrderActivity activity;
    final MyCouponbean coupon;

    CouponSelectCallback(PlaceOrderActivity activity, MyCouponbean mMyCouponbean)
    {
        this.activity = activity;
        this.coupon = mMyCouponbean;
    }

    @Override
    public void onSuccess(PlaceOrderBean t, HttpResponse httpResponse)
    {
        activity.placeOrderBean = t;

        // The label is built from the coupon's minimum amount and value; it is set before the
        // totals change.
        activity.tvCoupon.setText("满" + coupon.getMin_amount() + "元，减" + coupon.getValue() + "元");
        // The same value comes off four amounts. For example, a total_amount of 100.0 and a value
        // of "20" become 80.0. Double.valueOf throws NumberFormatException if the value is not
        // numeric.
        activity.placeOrderBean.discount_product_amount -= Double.valueOf(coupon.getValue());
        activity.placeOrderBean.discount_amount -= Double.valueOf(coupon.getValue());
        activity.placeOrderBean.product_amount -= Double.valueOf(coupon.getValue());
        activity.placeOrderBean.total_amount -= Double.valueOf(coupon.getValue());
        activity.showContent();
    }

    @Override
    public void onFailure(HttpResponse httpResponse, Throwable throwable)
    {
        // The duration is passed as 3 * 1000, which is 3000.
        ToastUtils.showToast(httpResponse.message, 3 * 1000);
    }

    @Override
    public void onFinish(HttpResponse httpResponse)
    {
        // This runs after either success or failure and stops the pull-to-refresh spinner.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
