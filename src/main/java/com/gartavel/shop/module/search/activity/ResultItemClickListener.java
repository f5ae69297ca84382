/*
 * Routes clicks on SearchActivity's result list by the type of the clicked item. History entries,
 * completion items and hot keywords each start a search with their text. A deletable subtitle
 * clears all saved history and rebuilds the list.
 */
package com.gartavel.shop.module.search.activity;

import android.view.View;

import com.gartavel.shop.module.search.adapter.SearchAdapter.FillItem;
import com.gartavel.shop.module.search.adapter.SearchAdapter.HistoryItem;
import com.gartavel.shop.module.search.adapter.SearchAdapter.OnItemClickListener;
import com.gartavel.shop.module.search.adapter.SearchAdapter.SubtitleItem;
import com.gartavel.shop.module.search.bean.SearchHotKeyBean;

class ResultItemClickListener implements OnItemClickListener {

    final SearchActivity activity;

    ResultItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, Object data) {

        if (data instanceof HistoryItem) {
            // 点击历史搜索记录
            HistoryItem historyItem = (HistoryItem) data;
            activity.doSearch(historyItem.keyword);

        } else if (data instanceof FillItem) {
            // 点击搜索补全
            FillItem fillItem = (FillItem) data;
            activity.doSearch(fillItem.text);

        } else if (data instanceof SubtitleItem) {
            // 历史搜索记录标题
            SubtitleItem subtitleItem = (SubtitleItem) data;
            // Only the history subtitle is DELETABLE; showKeywordResult builds its subtitle as
            // NORMAL, so clicking that one does nothing.
            if (subtitleItem.mode == SubtitleItem.DELETABLE) {
                // The list is reloaded afterwards so the history section disappears and only the
                // hot keyword group, if any, remains.
                activity.historyDao.deleteAll();
                // reload
                activity.loadHotKeysAndHistory();
            }

        } else if (data instanceof SearchHotKeyBean) {
            // 点击热搜推荐关键词
            SearchHotKeyBean keyword = (SearchHotKeyBean) data;
            activity.doSearch(keyword.keyword);
        }
    }
}
