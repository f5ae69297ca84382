/*
 * Saves the payment method chosen in PaymentLayout on the activity, replacing any earlier choice.
 */
package com.gartavel.shop.module.shopcart.activity;

import com.gartavel.shop.module.shopcart.bean.PaymentMethod;
import com.gartavel.shop.module.shopcart.view.PaymentLayout;

class PaymentMethodListener implements PaymentLayout.OnPaymentSelectedListener
{
    final PlaceOrderActivity activity;

    PaymentMethodListener(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPaymentSelected(PaymentMethod paymentMethod)
    {
        activity.paymentMethod = paymentMethod;
    }
}
