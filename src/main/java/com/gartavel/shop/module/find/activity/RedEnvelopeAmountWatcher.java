package com.gartavel.shop.module.find.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Repeats the amount typed for the envelopes in the large amount line above the submit button.
 */
class RedEnvelopeAmountWatcher implements TextWatcher {

    RedEnvelopeAmountWatcher(HandOutRedEnvelopesActivity activity) {
        this.activity = activity;
    }

    final HandOutRedEnvelopesActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field shows "￥0.00".
        activity.moneyCbText.setText("￥" + (s.length() == 0 ? "0.00" : s.toString()));
    }
}
