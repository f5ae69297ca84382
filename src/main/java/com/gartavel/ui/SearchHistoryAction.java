/*
 * Records a search keyword in the history table. Rows whose content matches get their data field
 * reset to the current time in milliseconds, stored as text. An unseen keyword is inserted as a
 * new row after the oldest row is dropped once the table is full.
 */
package com.gartavel.ui;

import com.gartavel.App;
import com.gartavel.database.dao.SearchHistoryDao;
import com.gartavel.database.model.SearchHistoryBean;

import java.util.List;

import rx.functions.Action1;

final class SearchHistoryAction implements Action1 {
    @Override
    public void call(Object keyword) {
        // The incoming value is cast to String, so any other type fails with ClassCastException.
        saveOrUpdate((String) keyword);
    }

    public void saveOrUpdate(String content) {
        SearchHistoryDao dao = App.getInstance().database.getSearchHistoryDao();
        List<SearchHistoryBean> result_list = dao.queryBuilder().where(SearchHistoryDao.Properties.content.eq(content)).build().list();
        if (result_list != null && result_list.size() > 0) {
            for (SearchHistoryBean bean : result_list) {
                bean.data = System.currentTimeMillis() + "";
                dao.update(bean);
            }
        } else {
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.content = content;
            bean.data = System.currentTimeMillis() + "";

            // keep at most 10 entries: drop the last one in descending order
            List<SearchHistoryBean> list = dao.queryBuilder().orderDesc(SearchHistoryDao.Properties.data).list();
            // Example: with exactly 10 rows, one is deleted and the new one inserted, so the count
            // stays at 10. Sorting on the text timestamp matches numeric order while the
            // millisecond strings have equal length.
            if (list.size() >= 10) {
                dao.delete(list.get(list.size() - 1));
            }
            dao.insert(bean);
        }
    }
}
