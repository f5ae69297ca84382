/*
 * Main-thread consumer of the completion list built by SupplementMapper.
 */
package com.gartavel.shop.module.search.activity;

import android.text.TextUtils;

import java.util.List;

import rx.functions.Action1;

class RecommendResultAction implements Action1<Object> {

    final SearchActivity activity;

    RecommendResultAction(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object obj) {
        updateList((List<Object>) obj);
    }

    /**
     * 刷新搜索结果
     *
     * @param list 搜索结果集
     */
    public void updateList(List<Object> list) {
        // If the box was emptied while completions were being built, keyword is empty and the list
        // is dropped, so late results cannot replace what is shown.
        if (!TextUtils.isEmpty(activity.keyword)) {
            activity.resultAdapter.update(list);
        }
    }

}
