/*
 * Handles taps on the quantity stepper's minus button by lowering SubPlusTextView's count, then
 * refreshing its label and buttons and notifying its listener.
 */
package com.gartavel.shop.module.detail.view;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
    final SubPlusTextView quantityView;

    MinusClickListener(SubPlusTextView quantityView) {
        this.quantityView = quantityView;
    }

    @Override
    public void onClick(View v) {
        // Stops at the lower bound: with minValue 1 and count 1, the tap changes nothing and no
        // callback fires.
        if (quantityView.count <= quantityView.minValue) {
            return;
        }
        quantityView.count--;
        quantityView.countText.setText(String.valueOf(quantityView.count));
        quantityView.updateButtons(quantityView.count);
        // onValueChanged runs before onDecrease, and both receive the new count.
        if (quantityView.listener != null) quantityView.listener.onValueChanged(quantityView.count);
        if (quantityView.listener != null) quantityView.listener.onDecrease(quantityView.count);
    }
}
