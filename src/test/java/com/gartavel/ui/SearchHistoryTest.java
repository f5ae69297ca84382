/*
 * Checks against the app's database that saving a search keyword again keeps one row for it and
 * puts that row first when rows are ordered by their data column, newest first.
 */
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
 * The search history kept in the application's database (job P1's rule: a repeated keyword moves to the top).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

    @Test
    public void aRepeatedKeywordMovesToTheTopAndIsKeptOnce() throws Exception {
        SearchHistoryDao dao = App.getInstance().database.getSearchHistoryDao();
        SearchHistoryAction action = new SearchHistoryAction();
        for (String word : new String[]{"word0", "word1", "word0"}) {
            action.saveOrUpdate(word);
            // The 2 ms gap keeps consecutive saves apart on the clock, so a time taken by each
            // save differs from the last and the order below cannot tie.
            Thread.sleep(2);
        }
        List<SearchHistoryBean> rows = dao.queryBuilder().orderDesc(SearchHistoryDao.Properties.data).list();
        // word0 saved twice and word1 once leave two rows, so the repeat updated its row instead
        // of adding one.
        assertEquals(2, rows.size());
        assertEquals("word0", rows.get(0).content);
    }
}
