/*
 * Handles a tap on a coupon in selection mode. When the order amount reaches the coupon's minimum,
 * the coupon is posted on the default EventBus and the screen closes.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

import com.gartavel.shop.module.account.adapter.CouponAdapter;
import com.gartavel.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CouponSelectListener implements CouponAdapter.CouponItemClickListener {
    final MyCouponActivity activity;

    CouponSelectListener(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Taps do nothing unless hideFreeAdmission is set.
        if (activity.hideFreeAdmission) {
            if (activity.coupons == null || activity.coupons.size() == 0) {
                ToastUtils.showLongToast("选择失败");
            } else {
                // min_amount must parse as a double. For example, an amount of 120 against
                // "100.00" passes and posts the coupon.
                if (activity.amount >= Double.valueOf(activity.coupons.get(position).getMin_amount())) {

                    EventBus.getDefault().post(activity.coupons.get(position));
                    activity.finish();
                } else {
                    // The last three characters of min_amount are cut off, so "100.00" is shown as
                    // 100.
                    ToastUtils.showLongToast("您购买的商品不足" + activity.coupons.get(position).getMin_amount().substring(0, activity.coupons.get(position).getMin_amount().length() - 3) + "元");
                }
            }
        }
    }
}
