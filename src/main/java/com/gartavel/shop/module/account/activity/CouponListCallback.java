/*
 * Handles the coupon list response for the coupon screen. An empty body or an empty list shows a
 * toast; otherwise the list goes to both the adapter and the activity's coupons field.
 */
package com.gartavel.shop.module.account.activity;

import com.google.gson.Gson;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.find.bean.MyCouponbean;
import com.gartavel.utils.GsonUtils;
import com.gartavel.utils.StringUtils;
import com.gartavel.utils.ToastUtils;

import java.util.List;

class CouponListCallback implements ResponseCallback<List<MyCouponbean>> {
    final MyCouponActivity activity;

    CouponListCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<MyCouponbean> object, HttpResponse response) {
        // An empty body returns before any parsing, so the list check below runs only when some
        // text arrived.
        if (StringUtils.isEmpty(response.body)) {
            ToastUtils.showLongToast("暂无优惠券");
            return;
        }
        Gson gson = GsonUtils.getGson();
        MyCouponbean myCouponbean = gson.fromJson(response.body, MyCouponbean.class);


        if (object == null || object.size() == 0) {
            ToastUtils.showLongToast("暂无优惠券");
        } else {
            // The adapter and activity.coupons get the same list, so a tapped adapter position
            // indexes the same coupon in CouponSelectListener.
            activity.adapter.setCoupons(object);
            activity.coupons = object;
        }
    }

    @Override
    public void onFailure(HttpResponse response, Throwable e) {
        ToastUtils.showLongToast(e.getMessage());
    }

    @Override
    public void onFinish(HttpResponse response) {
    }
}
