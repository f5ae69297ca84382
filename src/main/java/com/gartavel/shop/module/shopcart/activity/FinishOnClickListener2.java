package com.gartavel.shop.module.shopcart.activity;

import android.view.View;

/**
 * Closes the place-order screen when the attached view is clicked.
 */
class FinishOnClickListener2 implements View.OnClickListener
{
    final PlaceOrderActivity activity;

    FinishOnClickListener2(PlaceOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
