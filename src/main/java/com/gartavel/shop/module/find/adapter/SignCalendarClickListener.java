/*
 * Click handler that SignCalendarAdapter creates for itself; its onClick does nothing, so clicks
 * through it have no effect.
 */
package com.gartavel.shop.module.find.adapter;

import android.view.View;

class SignCalendarClickListener implements View.OnClickListener {
    final SignCalendarAdapter adapter;

    SignCalendarClickListener(SignCalendarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
