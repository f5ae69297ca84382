/*
 * Finishes the given PaymentActivity when the view this listener is attached to is tapped,
 * whichever view that is.
 */
package com.gartavel.shop.module.shopcart.activity;

import android.view.View;

class CloseOnClickListener implements View.OnClickListener {

        CloseOnClickListener(PaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }

        final PaymentActivity activity;
    }
