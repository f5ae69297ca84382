/*
 * Opens the sharing screen for a tapped theme item, picking the bean by the tapped position rather
 * than by the carousel's current theme.
 */
package com.gartavel.shop.module.account.activity;

import android.content.Intent;
import android.os.Bundle;

import com.gartavel.shop.module.account.adapter.MyCodeAdapter;

/**
 * 选择二维码主题的事件
 */
class MyCodeThemeSelectListener implements MyCodeAdapter.OnMyCodeItemClickListener {
     final MyCodeActivity activity;

    MyCodeThemeSelectListener(MyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, MyCodeShareActivity.class);
        Bundle bundle = new Bundle();
        // The three extras use the same keys and types as MyCodeShareClickListener, so the sharing
        // screen reads either launch the same way.
        bundle.putString("mycodeurl", activity.themeBeans.get(position).getMyCodeUrl());
        bundle.putInt("imgurl", activity.themeBeans.get(position).getImageUrl());
        bundle.putInt("state", activity.themeBeans.get(position).getState());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
