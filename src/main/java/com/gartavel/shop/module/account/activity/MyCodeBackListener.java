/*
 * Finishes the code screen on click, the same action MyCodeFinishListener performs for its own
 * view.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class MyCodeBackListener implements View.OnClickListener {
    final MyCodeActivity activity;

    MyCodeBackListener(MyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
