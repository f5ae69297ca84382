/*
 * Builds the list shown when the search box is empty: an optional group of hot keywords, then the
 * saved search history. It runs as the map step of SearchActivity.loadHotKeysAndHistory on a
 * worker thread. It reads the activity's hotKeys, resultAdapter and historyDao directly, so
 * historyDao must already be set before the chain starts.
 */
package com.gartavel.shop.module.search.activity;

import com.gartavel.database.dao.SearchHistoryDao;
import com.gartavel.database.model.SearchHistoryBean;
import com.gartavel.shop.R;
import com.gartavel.shop.module.search.adapter.SearchAdapter.HistoryItem;
import com.gartavel.shop.module.search.adapter.SearchAdapter.HotKeyGroup;
import com.gartavel.shop.module.search.adapter.SearchAdapter.SubtitleItem;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 查询本地搜索数据库，建议结果
 */
class HistoryListLoader implements Func1<Object, List<Object>> {

    final SearchActivity activity;

    HistoryListLoader(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<Object> call(Object object) {
        return buildItems((Integer) object);
    }

    /**
     * Worker-thread step of loadHotKeysAndHistory; the Integer argument is unused. Output order:
     * hot keyword group, then the history subtitle and entries in descending order of the data
     * column.
     */
    public List<Object> buildItems(Integer obj) {

        List<Object> list = new ArrayList<>();

        // A null or empty hotKeys list adds no group, so the history subtitle then comes first.
        if (activity.hotKeys != null && activity.hotKeys.size() > 0) {
            HotKeyGroup recommends = activity.resultAdapter.new HotKeyGroup();
            recommends.keywords = activity.hotKeys;
            list.add(recommends);
        }

        List<SearchHistoryBean> historyBeanList = activity.historyDao.queryBuilder().orderDesc(SearchHistoryDao.Properties.data).build().list();
        // With no saved rows neither the subtitle nor any entry is added, and with no hot keys
        // either the returned list is empty.
        if (historyBeanList != null && historyBeanList.size() > 0) {
            SubtitleItem subtitleItem2 = activity.resultAdapter.new SubtitleItem();
            subtitleItem2.title = activity.getString(R.string.search_history);
            // DELETABLE mode is what makes a click on this subtitle wipe all history in
            // ResultItemClickListener.
            subtitleItem2.mode = SubtitleItem.DELETABLE;
            subtitleItem2.expanded = true;
            list.add(subtitleItem2);

            for (SearchHistoryBean bean : historyBeanList) {
                HistoryItem historyItem = activity.resultAdapter.new HistoryItem();
                historyItem.keyword = bean.content;
                list.add(historyItem);
            }
        }
        return list;
    }
}
