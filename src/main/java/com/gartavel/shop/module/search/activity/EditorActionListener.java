/*
 * Handles the keyboard's editor action in the search box. It hides the soft keyboard, stores the
 * trimmed input as the activity's keyword and runs doSearch with it.
 */
package com.gartavel.shop.module.search.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    EditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //输入完文字后直接执行搜索：收起键盘后直接启动搜索动作
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

        activity.keyword = activity.searchInput.getText().toString().trim();
        activity.doSearch(activity.keyword);

        // Returning true consumes the action, so no default editor handling follows.
        return true;
    }
}
