/*
 * Watches the search box and stores the trimmed text in keyword. Each non-empty change cancels the
 * pending searchRunnable and reposts it after debounceDelay, so only the last change in a burst
 * shows results. An empty box cancels it and reloads history. It also shows or hides the clear
 * button.
 */
package com.gartavel.shop.module.search.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.keyword = s.toString().trim();
        // Input of only spaces trims to empty and takes the history branch.
        if (activity.keyword.length() > 0) {
            // 搜这个关键词
            if (!TextUtils.isEmpty(activity.keyword) && activity.handlerRef.get() != null) {
                // Passing null removes every callback and message queued on the handler, not only
                // searchRunnable.
                activity.handlerRef.get().removeCallbacksAndMessages(null);
                activity.handlerRef.get().postDelayed(activity.searchRunnable, activity.debounceDelay);
            }

        } else {
            // 不搜了
            if (activity.handlerRef.get() != null) {
                activity.handlerRef.get().removeCallbacksAndMessages(null);
            }
            // 输入框为空时显示搜索历史
            activity.loadHotKeysAndHistory();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            // “删除”按钮显现
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            // “删除”按钮隐藏
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
