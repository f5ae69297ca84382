/*
 * Click handler that closes the code theme screen by finishing the held activity, like the back
 * listener.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

class MoreMyCodeThemeCloseListener implements View.OnClickListener {
    final MoreMyCodeThemeActivity activity;

    MoreMyCodeThemeCloseListener(MoreMyCodeThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
