package com.gartavel.ui;

import static org.junit.Assert.assertEquals;

import com.gartavel.App;
import com.gartavel.database.dao.SearchHistoryDao;
import com.gartavel.database.model.SearchHistoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The search history kept in the application's database (job P1's rule: at most 10 rows, newest first).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void searchHistoryKeepsTenRowsAndRefreshesARepeatedKeyword() throws Exception {
        SearchHistoryDao dao = App.getInstance().database.getSearchHistoryDao();
        SearchHistoryAction action = new SearchHistoryAction();
        for (int i = 0; i < 12; i++) {
            action.saveOrUpdate("word" + i);
            Thread.sleep(2);
        }
        List<SearchHistoryBean> rows = dao.queryBuilder().orderDesc(SearchHistoryDao.Properties.data).list();
        assertEquals(10, rows.size());
        assertEquals("word11", rows.get(0).content);
        assertEquals("word2", rows.get(9).content);

        action.saveOrUpdate("word5");
        rows = dao.queryBuilder().orderDesc(SearchHistoryDao.Properties.data).list();
        assertEquals(10, rows.size());
        assertEquals("word5", rows.get(0).content);
    }
}
