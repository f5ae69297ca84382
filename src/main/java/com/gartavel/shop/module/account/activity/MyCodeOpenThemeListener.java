/*
 * Starts the theme list screen from the code screen on click, and leaves the code screen on the
 * back stack beneath it.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开更换二维码界面的事件
 */
class MyCodeOpenThemeListener implements View.OnClickListener {
    final MyCodeActivity activity;

    MyCodeOpenThemeListener(MyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MoreMyCodeThemeActivity.class));
    }
}
