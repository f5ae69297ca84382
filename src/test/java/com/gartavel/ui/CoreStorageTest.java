package com.gartavel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartavel.App;
import com.gartavel.constants.UserSession;
import com.gartavel.database.dao.SearchHistoryDao;
import com.gartavel.database.model.SearchHistoryBean;
import com.gartavel.shop.module.account.bean.TokenBean;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.account.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The application's database session and the session/prefs classes, as the app sets them up.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreStorageTest {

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

    @Test
    public void userAndTokenRoundTripThroughTheSession() {
        UserSession session = UserSession.getInstance();
        assertFalse(session.getUser().isLogin);

        UserBean user = new UserBean();
        user.id = "7";
        user.is_membership = true;
        user.isLogin = true;
        new UserPrefs(App.getInstance()).saveUser(user);
        TokenBean token = new TokenBean();
        token.access_token = "abc";
        new TokenPrefs(App.getInstance()).saveToken(token);

        assertEquals("7", session.getUser().id);
        assertTrue(session.getUser().is_membership);
        assertTrue(session.getUser().isLogin);
        assertEquals("abc", session.getAccessToken());

        session.setUserId(3);
        assertEquals(3, session.getUserId());

        session.logout();
        assertFalse(session.getUser().isLogin);
        assertEquals("7", session.getUser().id);
        assertEquals("", session.getAccessToken());
    }
}
