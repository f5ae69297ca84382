/*
 * Forwards each payment choice made in a PaymentLayout to the PaymentActivity's onPaymentSelected,
 * passing the method unchanged, null included.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.shop.module.shopcart.bean.PaymentMethod;
import com.gartavel.shop.module.shopcart.view.PaymentLayout;

class PaymentSelectListener implements PaymentLayout.OnPaymentSelectedListener {
    PaymentSelectListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentSelected(PaymentMethod method) {
        activity.onPaymentSelected(method);
    }

    final PaymentActivity activity;
}
