/*
 * Handles taps on the quantity stepper's plus button by raising SubPlusTextView's count, then
 * refreshing its label and buttons and notifying its listener.
 */
package com.gartavel.shop.module.detail.view;

import android.view.View;

class PlusClickListener implements View.OnClickListener {
    final SubPlusTextView quantityView;

    PlusClickListener(SubPlusTextView quantityView) {
        this.quantityView = quantityView;
    }

    @Override
    public void onClick(View v) {
        // The check runs before the increment, so count never passes maxValue and the default
        // Integer.MAX_VALUE bound cannot overflow; count 5 with max 5 is left unchanged.
        if (quantityView.count >= quantityView.maxValue) {
            return;
        }
        quantityView.count++;
        quantityView.countText.setText(String.valueOf(quantityView.count));
        quantityView.updateButtons(quantityView.count);
        if (quantityView.listener != null) quantityView.listener.onValueChanged(quantityView.count);
        if (quantityView.listener != null) quantityView.listener.onIncrease(quantityView.count);
    }
}
