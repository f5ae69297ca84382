/*
 * Records the selected carousel page as the current theme and updates the topic label to match.
 */
package com.gartavel.shop.module.account.activity;

import com.gartavel.shop.R;
import com.gartavel.shop.module.account.view.CarouselScrollHelper;

/**
 * 改变二维码显示的主题的事件
 */
class MyCodeTopicChangeListener implements CarouselScrollHelper.PageSelectedListener {
  final MyCodeActivity activity;
    MyCodeTopicChangeListener(MyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MyCodeActivity.currentTheme = position;
        // The label is one-based: page position 0 is formatted into the string as 1.
        activity.selectTopicText.setText(activity.context.getResources().getString(R.string.activity_mycode_selecttopic, position + 1));
    }
}
