/*
 * Closes the code screen when the attached view is clicked, by calling finish on the held
 * activity.
 */
package com.gartavel.shop.module.account.activity;

import android.view.View;

/**
 * 关闭我的二维码界面的事件
 */
class MyCodeFinishListener implements View.OnClickListener {
    final MyCodeActivity activity;

    MyCodeFinishListener(MyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
