/*
 * Closes MallDetailActivity when the toolbar navigation icon set up in initListener is tapped.
 */
package com.gartavel.shop.module.mall.activity;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final MallDetailActivity activity;

    DetailBackClickListener(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
