/*
 * Drives the app's product screens under Robolectric: search and its saved history, product detail
 * with its SKU popup, favourite, share and parameter actions, paged reviews with photos, and the
 * product and shop lists. tabs() brings the main tab activity to the top, starting it if needed,
 * and login, openSearch, search and detail are built on it in that order. Views are found by text
 * or id in the top activity's window; seek and scroll also scroll the shown RecyclerViews to reach
 * rows that are not laid out yet. shown fails with the whole view tree when an id is missing.
 */
package com.gartavel.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.detail.activity.ProductDetailActivity;
import com.gartavel.shop.module.detail.activity.ProductListActivity;
import com.gartavel.shop.module.login.activity.LoginActivity;
import com.gartavel.shop.module.mall.activity.MallListActivity;
import com.gartavel.shop.module.search.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Products (jobs P1-P15): search, detail, cart from detail, reviews, photo viewer, product and shop lists. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh host.
     */
    private final AppHost host = new AppHost();

    // ---- P1-P3 search ----

    @Test
    public void searchKeepsTheTenLatestKeywordsAndClearsThemAll() {
        openSearch(SearchActivity.TYPE_PRODUCT);
        // 'A' through 'K' makes eleven searches; from the second one on, the results page's bar is
        // tapped to return to the search screen.
        for (char c = 'A'; c <= 'K'; c++) {
            if (c > 'A') {
                host.tap(shown(R.id.layoutSearch)); // the results page's search bar reopens the search
            }
            host.type(R.id.etSearchWord, "词" + c);
            host.tap(shown(R.id.tvDoSearch));
            host.waitFor(() -> host.top().getClass().getSimpleName().equals("SearchProductActivity"));
        }
        host.tap(shown(R.id.layoutSearch));
        host.tap(shown(R.id.ivClear));
        String history = RuntimeEnvironment.getApplication().getString(R.string.search_history);
        // The history is shown under the search_history header, which the test waits for before
        // checking its entries.
        host.waitFor(() -> withText(history) != null);
        // Eleven searches with ten kept: the oldest one, 词A, is gone, and 词B through 词K remain.
        assertNotNull(seek("词K"));
        assertNotNull(seek("词B"));
        assertNull(seek("词A"));
        // seek scrolls the header into view before its ivDelete is tapped.
        seek(history);
        host.tap(shown(R.id.ivDelete));
        host.waitFor(() -> withText(history) == null);
        assertNull(withText("词K"));
    }

    @Test
    public void theTypedWordsResultsHeaderOffersNoDelete() {
        search("词A");
        host.tap(shown(R.id.layoutSearch));
        host.type(R.id.etSearchWord, "词");
        // Advancing 600 ms lets the pause after typing pass, so the matching runs and the
        // search_result header appears.
        host.advance(600); // the typed word is matched once typing pauses
        String results = RuntimeEnvironment.getApplication().getString(R.string.search_result);
        host.waitFor(() -> withText(results) != null);
        // only the history header deletes, and what it deletes is the saved history
        assertNull(find(host.top().getWindow().getDecorView(), R.id.ivDelete));
    }

    @Test
    public void productSearchShowsMatchesWithPricesAndOpensTheDetail() {
        search("脐橙");
        host.waitFor(() -> withText("赣南脐橙") != null);
        assertNull(withText("每日坚果"));
        assertNotNull(withText("会员价￥35.90"));
        host.tap(withText("赣南脐橙"));
        host.waitFor(() -> seek("很甜，包装完好") != null);
        assertTrue(host.top() instanceof ProductDetailActivity);
        assertNotNull(seek("赣南脐橙 5斤装 当季现摘"));
    }

    @Test
    public void aMemberSeesTheMemberPriceAsTheFinalPrice() {
        // Signing in does not change this user's member state on the server.
        login("13800000001"); // the seed member; a sign-in leaves its state as it is
        detail("脐橙", "赣南脐橙");
        assertNotNull(seek("原价￥39.90"));
        host.assertShows(R.id.tvProductFinalPrice, "￥35.90");
        host.tap(shown(R.id.layoutAddBag));
        // The SKU popup shows the member price too.
        assertEquals("￥35.90", ((TextView) popup().findViewById(R.id.tvPrice)).getText().toString());
    }

    @Test
    public void shopSearchShowsMatchingShopsAndOpensTheShop() {
        openSearch(SearchActivity.TYPE_MALL);
        host.type(R.id.etSearchWord, "鲜果");
        host.tap(shown(R.id.tvDoSearch));
        host.waitFor(() -> withText("鲜果铺") != null);
        assertNull(withText("数码"));
        host.tap(shown(R.id.layoutSearch)); // the results' search bar refines the shop search
        host.type(R.id.etSearchWord, "数码");
        host.tap(shown(R.id.tvDoSearch));
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("SearchMallActivity") && withText("数码小站") != null);
        assertNull(withText("鲜果铺"));
        host.tap(withText("数码小站"));
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("MallDetailActivity") && withText("蓝牙耳机") != null);
    }

    // ---- P4-P11 product detail ----

    @Test
    public void addingAChosenSkuAndQuantityShowsInTheCart() {
        login("13900002001");
        detail("脐橙", "赣南脐橙");
        host.tap(shown(R.id.layoutAddBag));
        View popup = popup();
        // Picks the SKU in the popup by its label, which updates tvSkus.
        host.tap(findText(popup, "10斤装"));
        assertEquals("属性：10斤装", ((TextView) popup.findViewById(R.id.tvSkus)).getText().toString());
        // Raising the quantity once is expected to leave the cart badge, checked below, at "2".
        host.tap(popup.findViewById(R.id.layoutPlus));
        host.tap(popup.findViewById(R.id.tvPoaFinish));
        host.waitFor(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        host.tap(shown(R.id.layoutShopcart));
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("ShopCartActivity") && withText("10斤装") != null);
        // tabs() presses back from the cart to the main tabs, where the badge lives.
        assertEquals("2", ((TextView) tabs().findViewById(R.id.bvShopcartNum)).getText().toString());
    }

    @Test
    public void buyNowOpensTheOrderPageOrThePhoneBindingWithoutAPhone() {
        login("13900002002");
        detail("坚果", "每日坚果");
        host.tap(shown(R.id.layoutBuy));
        host.tap(popup().findViewById(R.id.tvPoaFinish));
        assertEquals("PlaceOrderActivity", host.top().getClass().getSimpleName());

        // Marking the saved user as having no bound phone makes the second buy-now go to
        // PhoneActivity instead of the order page.
        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        UserBean user = prefs.getUser();
        user.bound_phone = false;
        prefs.saveUser(user);
        detail("坚果", "每日坚果");
        host.tap(shown(R.id.layoutBuy));
        host.tap(popup().findViewById(R.id.tvPoaFinish));
        assertEquals("PhoneActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void parametersWindowListsTheProductParameters() {
        detail("脐橙", "赣南脐橙");
        // seek scrolls the row into view; the dialog's rows are bound only after settle.
        host.tap(seek("商品参数"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        host.settle();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "江西赣州"));
    }

    @Test
    public void favouriteThenUnfavourite() {
        login("13900002003");
        detail("耳机", "蓝牙耳机");
        View follow = seek("关注");
        host.reach(follow); // the favourite row sits below the square banner: scrolled to as a finger does
        host.tap(follow);
        host.waitFor(() -> withText("已关注") != null);
        detail("耳机", "蓝牙耳机");
        View followed = seek("已关注");
        assertNotNull(followed);
        host.reach(followed);
        host.tap(followed);
        host.waitFor(() -> withText("已关注") == null && withText("关注") != null);
    }

    @Test
    public void shareOffersWeChatAndReportsTheResult() {
        detail("脐橙", "赣南脐橙");
        View share = seek(RuntimeEnvironment.getApplication().getString(R.string.product_share));
        host.reach(share); // the share row sits below the square banner: scrolled to as a finger does
        host.tap(share);
        Dialog board = ShadowDialog.getLatestDialog();
        // The share board is a platform AlertDialog list, and item 1 is the one clicked.
        shadowOf((android.app.AlertDialog) board).clickOnItem(1);
        host.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("分享成功"));
    }

    @Test
    public void detailOpensItsShopAndThePhotoViewer() {
        detail("耳机", "蓝牙耳机");
        host.tap(shown(R.id.layoutMall));
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("MallDetailActivity") && withText("蓝牙耳机") != null);
        // Goes back from the shop to the detail page, where the banner opens the viewer at photo 1
        // of 2.
        host.top().onBackPressed();
        host.settle();
        host.tap(shown(R.id.ivBanner));
        assertEquals("PhotoViewGroupActivity", host.top().getClass().getSimpleName());
        host.assertShows(R.id.tvNumIndicator, "1/2");
    }

    // ---- P12 reviews ----

    /** The wok's detail, then its "more reviews" row. */
    private void allReviews() {
        // The "more reviews" row may sit below the fold, so it is sought by scrolling.
        detail("炒锅", "不粘炒锅");
        String more = RuntimeEnvironment.getApplication().getString(R.string.product_comment_more);
        host.waitFor(() -> seek(more) != null);
        host.tap(seek(more));
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("ReviewListActivity") && withText("炒锅评价16") != null);
    }

    /** The review list's row that shows this review. */
    private View reviewRow(String review) {
        View v = withText(review);
        // Walks up from the text until an ancestor contains layoutPhoto; the text is assumed to
        // sit inside such a row.
        while (v.findViewById(R.id.layoutPhoto) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void allReviewsOpenFromTheMoreRowAndLoadTheNextPage() {
        allReviews();
        // The first page runs from 炒锅评价17 down to 炒锅评价2; 炒锅评价1 comes from the next page, once the
        // list has scrolled far enough that 17's row is no longer in the tree.
        assertNotNull(withText("炒锅评价17"));
        assertNotNull(seek("炒锅评价2"));
        host.advance(500); // the next page loads a moment after the list's end shows
        host.waitFor(() -> seek("炒锅评价1") != null && withText("炒锅评价17") == null);
    }

    @Test
    public void reviewPhotosShowInTheirReviewAndOpenTheViewerOnTheTappedOne() {
        allReviews();
        // Review 16 has no photo grid, while review 17's grid holds two photos; tapping the second
        // opens the viewer at "2/2".
        assertNull(AppHost.find(reviewRow("炒锅评价16"), v -> v.getId() == R.id.gvReviewPhoto));
        GridView grid = (GridView) AppHost.find(reviewRow("炒锅评价17"), v -> v.getId() == R.id.gvReviewPhoto);
        host.waitFor(() -> grid.getChildCount() == 2);
        host.tap(grid.getChildAt(1));
        assertEquals("PhotoViewGroupActivity", host.top().getClass().getSimpleName());
        host.assertShows(R.id.tvNumIndicator, "2/2");
    }

    // ---- P13-P15 lists and shop page ----

    @Test
    public void productListByCategoryAddsTheFirstSkuFromARow() {
        login("13900002004");
        // Category "1" is expected to list the navel oranges and not the earphones.
        ProductListActivity.start(tabs(), "1", "", "", ""); // as the shop tab's category rows do
        host.waitFor(() -> withText("赣南脐橙") != null);
        assertNull(withText("蓝牙耳机"));
        host.tap(shown(R.id.tvBuy));
        host.waitFor(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shopListOpensAShopToFollowAndUnfollow() {
        login("13900002005");
        MallListActivity.start(tabs()); // as the shop tab's "more shops" does
        host.waitFor(() -> withText("鲜果铺") != null && withText("数码") != null);
        // Compares the two rows' on-screen y positions to check their order.
        int[] top = new int[2], next = new int[2];
        withText("数码小站").getLocationOnScreen(top); // the best-selling shop comes first
        withText("鲜果铺").getLocationOnScreen(next);
        assertTrue(top[1] < next[1]);
        host.tap(withText("鲜果铺"));
        host.waitFor(() -> withText("赣南脐橙") != null);
        host.tap(shown(R.id.layoutAttention));
        host.waitFor(() -> "已关注".equals(host.text(R.id.tvAttention)));
        host.tap(shown(R.id.layoutAttention));
        host.waitFor(() -> "关注".equals(host.text(R.id.tvAttention)));
    }

    // ---- steps ----

    /** From the main tabs (started from the app's icon if they aren't up): the cart tab asks for a login. */
    private void login(String phone) {
        tabs();
        host.tap(shown(R.id.layoutShopcart));
        assertEquals("LoginActivity", host.top().getClass().getSimpleName());
        host.login(phone);
    }

    /** Back to the main tabs, as the back key takes a user there; started from the app's icon if they aren't up. */
    private Activity tabs() {
        // Presses back at most ten times, stopping when the main tabs are on top or nothing is
        // left; in the second case the app is started again.
        for (int i = 0; i < 10 && host.top() != null && !host.top().getClass().getSimpleName().equals("MainActivityTab"); i++) {
            host.top().onBackPressed();
            host.settle();
        }
        if (host.top() == null) {
            host.home();
        }
        assertEquals("MainActivityTab", host.top().getClass().getSimpleName());
        return host.top();
    }

    /** The shop tab's search bar; its menu picks products (0) or shops (1). */
    private void openSearch(int type) {
        tabs();
        host.tap(shown(R.id.layoutMall));
        if (type == SearchActivity.TYPE_MALL) {
            host.tap(shown(R.id.tvSearchMenu));
            // The menu's second entry switches the search to shops.
            host.tap(((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1));
        }
        host.tap(shown(R.id.layoutSearch));
        assertTrue(host.top() instanceof SearchActivity);
    }

    private void search(String keyword) {
        openSearch(SearchActivity.TYPE_PRODUCT);
        host.type(R.id.etSearchWord, keyword);
        host.tap(shown(R.id.tvDoSearch));
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("SearchProductActivity"));
    }

    /** Searches the product by a word of its title and opens it from the results. */
    private void detail(String keyword, String title) {
        search(keyword);
        host.waitFor(() -> withText(title) != null);
        host.tap(withText(title));
        host.waitFor(() -> host.top() instanceof ProductDetailActivity && seek("商品介绍") != null);
        // Scrolls every shown list back to the top until none can move, so later seeks start from
        // the top.
        while (scroll(host.top().getWindow().getDecorView(), -1)) {
            host.settle();
        }
    }

    private View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /** The first shown TextView whose text contains the given text. */
    View withText(String text) {
        return findText(host.top().getWindow().getDecorView(), text);
    }

    static View findText(View v, String text) {
        return AppHost.find(v, x -> x instanceof TextView && ((TextView) x).getText().toString().contains(text));
    }

    /** Like withText, scrolling the shown lists down (as a finger would) until the text shows; null if it never does. */
    View seek(String text) {
        // Scrolls down until the text appears or nothing scrolls any more, then turns upward;
        // gives null once neither direction moves or after 40 rounds. For example, text above the
        // start is found after the turn.
        int direction = 1;
        for (int i = 0; i < 40; i++) {
            View v = withText(text);
            if (v != null) {
                return v;
            }
            if (!scroll(host.top().getWindow().getDecorView(), direction)) {
                if (direction < 0) {
                    return null;
                }
                direction = -1;
            }
            host.settle();
        }
        return null;
    }

    static boolean scroll(View v, int direction) {
        if (!v.isShown()) {
            return false;
        }
        // Only a RecyclerView that can still move is scrolled, by half its height; its children
        // are not searched, and the result is true if any list moved.
        if (v instanceof android.support.v7.widget.RecyclerView && v.canScrollVertically(direction)) {
            v.scrollBy(0, direction * v.getHeight() / 2);
            return true;
        }
        boolean any = false;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                any |= scroll(((ViewGroup) v).getChildAt(i), direction);
            }
        }
        return any;
    }

    View shown(int id) {
        // Fails with the view tree printed, so a missing id shows what the screen held.
        View v = find(host.top().getWindow().getDecorView(), id);
        if (v == null) {
            throw new AssertionError("no shown view " + id + "\n" + AppHost.tree(host.top()));
        }
        return v;
    }

    static View find(View v, int id) {
        return AppHost.find(v, x -> x.getId() == id);
    }
}
