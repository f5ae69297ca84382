/*
 * Click handler for the code theme screen's back control: a click finishes the held activity.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class MoreMyCodeThemeBackListener implements View.OnClickListener {
    final MoreMyCodeThemeActivity activity;

    MoreMyCodeThemeBackListener(MoreMyCodeThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
