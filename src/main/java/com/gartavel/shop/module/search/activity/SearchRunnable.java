/*
 * Debounced step posted by SearchTextWatcher. It shows the result header for the activity's
 * current keyword, read at run time, and logs that keyword.
 */
package com.gartavel.shop.module.search.activity;

import com.gartavel.log.NLog;

class SearchRunnable implements Runnable {

    final SearchActivity activity;

    SearchRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 输入字符后显示关键词匹配结果
        activity.showKeywordResult(activity.keyword);

        NLog.info("textWatcher", "textWatcher...getmatch///" + activity.keyword);
    }
}
