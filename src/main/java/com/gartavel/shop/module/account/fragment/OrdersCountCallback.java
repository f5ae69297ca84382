/*
 * Receives the per-state order counts requested in PersonInfoFragment.loadRemoteData and writes
 * them into the fragment's package-visible badge views. Each badge is given text and shown only
 * when its count is nonzero, and a zero count leaves that badge as it was. The finish and failure
 * callbacks do nothing.
 */
package com.gartavel.shop.module.account.fragment;

import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.bean.OrdersContentNum;

class OrdersCountCallback implements ResponseCallback<OrdersContentNum> {
    final PersonInfoFragment fragment;

    OrdersCountCallback(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(HttpResponse httpResp) {

    }

    @Override
    public void onSuccess(OrdersContentNum onr, HttpResponse httpResp) {

        if (onr == null)
            return;

        //显示待付款
        if (0 != onr.getPending_payment()) {
            // Concatenating with an empty string turns the int into its decimal text, e.g. 3
            // becomes "3".
            fragment.unpaidBadge.setText("" + onr.getPending_payment());
            fragment.unpaidBadge.show();
        }

        //我的订单
        if (0 != onr.getPending_delivered()) {
            fragment.orderBadge.setText("" + onr.getPending_delivered());
            fragment.orderBadge.show();
        }

        //待收货
        if (0 != onr.getPending_received()) {
            fragment.receiveBadge.setText("" + onr.getPending_received());
            fragment.receiveBadge.show();
        }

        //待评价
        if (0 != onr.getPending_review()) {
            fragment.reviewBadge.setText("" + onr.getPending_review());
            fragment.reviewBadge.show();
        }

        //退款/货
        if (0 != onr.getRefund_applied() || 0 != onr.getRefund_pending()) {
            fragment.refundBadge.setText("" + (onr.getRefund_applied() + onr.getRefund_pending()));
            fragment.refundBadge.show();
        }


    }

    @Override
    public void onFailure(HttpResponse httpResp, Throwable error) {
    }
}
