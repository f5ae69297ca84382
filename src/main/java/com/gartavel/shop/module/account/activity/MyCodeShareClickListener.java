/*
 * Opens the sharing screen for the theme now shown in the carousel. The theme is read from the
 * static MyCodeActivity.currentTheme, which MyCodeTopicChangeListener updates on each page change.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 按钮事件监听类
 */
class MyCodeShareClickListener implements View.OnClickListener {
    final MyCodeActivity activity;

    MyCodeShareClickListener(MyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MyCodeShareActivity.class);
        Bundle bundle = new Bundle();
        // currentTheme must be a valid index into themeBeans. Because it is static, all
        // MyCodeActivity instances share it.
        bundle.putString("mycodeurl", activity.themeBeans.get(MyCodeActivity.currentTheme).getMyCodeUrl());
        bundle.putInt("imgurl", activity.themeBeans.get(MyCodeActivity.currentTheme).getImageUrl());
        bundle.putInt("state", activity.themeBeans.get(MyCodeActivity.currentTheme).getState());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
