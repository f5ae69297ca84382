/*
 * Click handler that casts the clicked view's tag to PaymentMethod, matching the tag PaymentLayout
 * puts on each payment row.
 */
package com.gartavel.shop.module.shopcart.view;

import android.view.View;

import com.gartavel.shop.module.shopcart.bean.PaymentMethod;

class PaymentNoopClickListener implements View.OnClickListener {
    final PaymentLayout paymentLayout;

    PaymentNoopClickListener(PaymentLayout paymentLayout) {
        this.paymentLayout = paymentLayout;
    }

    @Override
    public void onClick(View v) {
        PaymentMethod pm = (PaymentMethod) v.getTag();
    }
}
