/*
 * Closes MallListActivity when the toolbar navigation icon set up in initListener is tapped.
 */
package com.gartavel.shop.module.mall.activity;

import android.view.View;

class ListBackClickListener implements View.OnClickListener {
    final MallListActivity activity;

    ListBackClickListener(MallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
