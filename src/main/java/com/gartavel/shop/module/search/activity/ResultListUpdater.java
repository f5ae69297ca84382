/*
 * Main-thread consumer that passes HistoryListLoader's items to resultAdapter.update. Unlike
 * RecommendResultAction, it applies them whatever the current keyword is.
 */
package com.gartavel.shop.module.search.activity;

import java.util.List;

import rx.functions.Action1;

class ResultListUpdater implements Action1<Object> {

    final SearchActivity activity;

    ResultListUpdater(SearchActivity activity) {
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
        activity.resultAdapter.update(list);
    }

}
