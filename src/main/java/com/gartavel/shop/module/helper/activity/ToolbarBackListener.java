/*
 * Click listener that finishes the AboutActivity it was built with; it is set on that screen's
 * toolbar navigation button.
 */
package com.gartavel.shop.module.helper.activity;

import android.view.View;

class ToolbarBackListener implements android.view.View.OnClickListener {
    final AboutActivity activity;

    ToolbarBackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
