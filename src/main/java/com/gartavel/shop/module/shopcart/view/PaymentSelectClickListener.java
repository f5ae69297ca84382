/*
 * Click handler on each payment row that selects the tagged method and keeps PaymentLayout's icons
 * in step.
 */
package com.gartavel.shop.module.shopcart.view;

import android.view.View;

import com.gartavel.shop.module.shopcart.bean.PaymentMethod;

class PaymentSelectClickListener implements View.OnClickListener {
    final PaymentLayout paymentLayout;

    PaymentSelectClickListener(PaymentLayout paymentLayout) {
        this.paymentLayout = paymentLayout;
    }

    @Override
    public void onClick(View v) {
        PaymentMethod pm = (PaymentMethod) v.getTag();
        // The listener fires only when the code changes, but the icons are redrawn on every tap,
        // including a repeat tap on the row already chosen.
        if (!pm.code.equals(paymentLayout.selectedCode)) {
            paymentLayout.selectedCode = pm.code;
            if (paymentLayout.listener != null) {
                paymentLayout.listener.onPaymentSelected((PaymentMethod) v.getTag());
            }
        }
        paymentLayout.updateSelection();
    }
}
