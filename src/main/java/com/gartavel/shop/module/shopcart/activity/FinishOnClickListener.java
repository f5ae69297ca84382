/*
 * Click listener that closes its PaymentActivity on any tap, the same way CloseOnClickListener
 * does.
 */
package com.gartavel.shop.module.shopcart.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

        FinishOnClickListener(PaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            activity.finish();
        }

        final PaymentActivity activity;
    }
