/*
 * Drives the shop tab through Robolectric by way of AppHost, which opens the home screen, taps
 * views, waits for conditions and signs users in. Each test reaches the tab with shopTab, then
 * taps, scrolls or swipes as a user would, and checks the screens, toasts, dialogs and list counts
 * that follow. Views are looked up by their exact visible text, so a missing text fails with a
 * dump of the view tree. Request failures are injected per path with failNext, and failPending
 * tells whether such a failure is still waiting to be used.
 */
package com.gartavel.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavel.shop.module.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs M1-M7 of the shop tab, from the tab as the app shows it, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabJobsTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    /** From the app's start, the shop tab with its five loads bound. */
    private Activity shopTab() {
        host.home();
        host.click(R.id.layoutMall);
        Activity a = host.top();
        // Returns only once the "热门商家" text is on screen, so the tab's loaded content is bound
        // before a test looks for it.
        host.waitFor(() -> find(a.getWindow().getDecorView(), "热门商家") != null);
        return a;
    }

    /** The visible view showing exactly this text, or null. */
    private static View find(View v, String text) {
        // The match rule comes from AppHost.showing, and the search covers the tree under v.
        return AppHost.find(v, AppHost.showing(text));
    }

    /** Taps the text (or the nearest parent that listens for taps) as a finger would. */
    private void tap(View root, String text) {
        View v = find(root, text);
        // The failure message carries the whole view tree, so a missing text shows what the screen
        // held instead.
        assertNotNull("no \"" + text + "\" in\n" + dump(root), v);
        host.tap(v);
    }

    private static String dump(View root) {
        // When the view belongs to an Activity, the activity's full tree is printed. Otherwise
        // only the view's own toString is used.
        return root.getContext() instanceof Activity ? AppHost.tree((Activity) root.getContext()) : String.valueOf(root);
    }

    private void waitText(Activity a, String text) {
        host.waitFor(() -> find(a.getWindow().getDecorView(), text) != null);
    }

    private String topName() {
        // Yields null when no activity is on top, so a name assertion fails on the value instead
        // of throwing.
        return host.top() == null ? null : host.top().getClass().getSimpleName();
    }

    /** Signs in on the login screen, as the cart and account screens send a guest there. */
    private void login(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        // Starting an activity from the Application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        app.startActivity(new Intent(app, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Lets the login screen come up before host.login fills it in.
        host.settle();
        host.login(phone);
    }

    /** A finger drawn up across the view, from near its bottom to near its top. */
    private void swipeUp(View v) {
        // Every event shares downTime t, and the event times step 10 ms apart, so the views read
        // one continuous gesture.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() * 0.9f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            // Each of the eight moves goes up by a tenth of the height. For a 1000 px view the
            // finger goes 900, 800 and on down to 100.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * v.getHeight() * 0.1f, 0));
        }
        // Lifts at 0.9h − 0.8h = 0.1h, where the last move ended, 100 ms after the press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y - v.getHeight() * 0.8f, 0));
        // Runs whatever refresh or load the release started.
        host.settle();
    }

    private static int count(View list) {
        // Counts every item the adapter holds, not just the rows on screen.
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void m1BrowseShopTabAndLoadMoreGuesses() {
        Activity tab = shopTab();
        View root = tab.getWindow().getDecorView();
        for (String s : new String[] {"1元专区", "热销和当季", "爆款产品", "蓝牙耳机", "家居生活馆", "猜你喜欢", "赣南脐橙", "原价￥39.90"}) {
            assertNotNull(s, find(root, s));
        }
        // The banner's first child is its ViewPager, and two banner entries are expected.
        assertEquals(2, ((ViewPager) ((ViewGroup) tab.findViewById(R.id.headerBanner)).getChildAt(0)).getAdapter().getCount());
        RecyclerView guesses = tab.findViewById(R.id.fragment_shop_rectclerview_list);
        guesses.scrollToPosition(9); // the end of page 1 on screen asks for page 2
        // Page 1 holds 10 items, positions 0 to 9, and page 2 adds 3, giving 13.
        host.waitFor(() -> count(guesses) == 13);
        guesses.scrollToPosition(12);
        // Position 12 is the last item of page 2. Its text shows once it is bound.
        host.waitFor(() -> find(root, "当季好物09") != null);
    }

    @Test
    public void m1MembersSeeTheirPriceFirst() {
        login("13800000001");
        Activity tab = shopTab();
        // The parent of the name text is the product tile that holds both price views.
        View tile = (View) find(tab.getWindow().getDecorView(), "快充数据线").getParent();
        // For a signed-in member, the final-price view shows the member price and the VIP-price
        // view shows the original price with its prefix.
        assertEquals("￥15.90", ((TextView) tile.findViewById(R.id.tvFinalPrice)).getText().toString());
        assertEquals("原价￥19.90", ((TextView) tile.findViewById(R.id.tvVIPPrice)).getText().toString());
    }

    @Test
    public void m2ChooseSearchTypeAndSearch() {
        Activity tab = shopTab();
        host.tap(tab.findViewById(R.id.tvSearchMenu));
        // The search-type menu is a PopupWindow, which is reached through the application shadow's
        // latest popup.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "商家");
        assertEquals("搜索商家", ((TextView) tab.findViewById(R.id.tvSearchWord)).getText().toString());
        host.tap(tab.findViewById(R.id.layoutSearch));
        assertEquals("SearchActivity", topName());
        // The search screen's hint follows the type picked in the menu.
        assertEquals(tab.getString(R.string.search_mall), ((EditText) host.top().findViewById(R.id.etSearchWord)).getHint().toString());
    }

    @Test
    public void m3OpenBannerAndSections() {
        Activity tab = shopTab();
        ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.headerBanner)).getChildAt(0);
        // Makes page 0 current before its child is tapped.
        AppHost.swipeTo(pager, 0);
        host.tap(pager.getChildAt(0));
        assertEquals("ProductDetailActivity", topName());
        // The detail screen loads its product asynchronously, so this waits for the title text.
        waitText(host.top(), "赣南脐橙 5斤装 当季现摘");
        host.top().finish();
        // Finishing and settling brings the tab back to the top before the next tap.
        host.settle();
        AppHost.swipeTo(pager, 1);
        host.tap(pager.getChildAt(1));
        // settle returns the activity on top once pending work has run.
        assertEquals("BannerWebActivity", host.settle().getClass().getSimpleName());
        host.top().finish();
        host.settle();
        host.reach(find(tab.getWindow().getDecorView(), "家居生活馆"));
        tap(tab.getWindow().getDecorView(), "家居生活馆");
        assertEquals("MallDetailActivity", topName());
        host.top().finish();
        host.settle();
        host.reach(find(tab.getWindow().getDecorView(), "爆款产品"));
        tap(tab.getWindow().getDecorView(), "爆款产品");
        assertEquals("ProductListActivity", topName());
        waitText(host.top(), "蓝牙耳机");
    }

    @Test
    public void m4QuickAddToCart() {
        Activity tab = shopTab();
        View tile = (View) find(tab.getWindow().getDecorView(), "快充数据线").getParent();
        // As a guest, the add-to-cart tap only raises a toast.
        host.tap(tile.findViewById(R.id.ivAddCart));
        host.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        login("13900003004");
        // Clears toasts so the next wait can only see the toast from the signed-in tap.
        ShadowToast.reset();
        host.tap(tile.findViewById(R.id.ivAddCart));
        host.waitFor(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The cart badge lives on the host's top activity, found by id.
        host.waitFor(() -> "1".equals(host.text(R.id.bvShopcartNum)));
    }

    @Test
    public void m5CategoryTreeToProducts() {
        Activity tab = shopTab();
        host.tap(tab.findViewById(R.id.start_clsify_img));
        assertEquals("CategoryActivity", topName());
        Activity cat = host.top();
        waitText(cat, "水果");
        tap(cat.getWindow().getDecorView(), "水果");
        assertEquals("ProductListActivity", topName());
        waitText(host.top(), "赣南脐橙");
    }

    @Test
    public void m5CategoryCacheServesWhenServerFails() {
        Activity tab = shopTab();
        host.tap(tab.findViewById(R.id.start_clsify_img));
        // The first open loads the tree from the server. Its result serves the second open.
        Activity first = host.settle();
        waitText(first, "水果");
        first.finish();
        host.settle();
        // Only the next request to this path fails.
        AppHost.server().failNext("categories/tree");
        host.tap(tab.findViewById(R.id.start_clsify_img));
        Activity again = host.settle();
        // Once the failure is used, the second screen must still show "水果" and "食品生鲜", which come
        // from the first load.
        host.waitFor(() -> !AppHost.server().failPending("categories/tree"));
        waitText(again, "水果");
        assertNotNull(find(again.getWindow().getDecorView(), "食品生鲜"));
    }

    @Test
    public void m6OneYuanAreaPicksSubAreaAndShowsStock() {
        Activity tab = shopTab();
        tap(tab.getWindow().getDecorView(), "1元专区");
        assertEquals("FreeSpecialAreaActivity", topName());
        Activity area = host.top();
        View root = area.getWindow().getDecorView();
        // the last sub-area shows first; it has ended
        host.waitFor(() -> "活动已结束".equals(host.text(R.id.activity_brand_rushbuy_hint)));
        // Tapping the sub-area title opens a picker dialog.
        tap(root, "（明日1元）");
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        tap(picker.getWindow().getDecorView(), "今日1元");
        // Picking an entry closes the picker.
        assertFalse(picker.isShowing());
        host.click(R.id.activity_brand_rushbuy_bottom_more);
        // The bottom "more" button opens a different dialog from the picker.
        assertTrue(ShadowDialog.getLatestDialog() != picker && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        String stock = "\\(\\d+/\\d+\\)"; // (remaining/total); other tests' orders change the numbers
        // Matches text such as "(3/10)" in the hint once the chosen sub-area is live.
        host.waitFor(() -> host.text(R.id.activity_brand_rushbuy_hint).matches(stock));
        waitText(area, "保鲜盒套装");
        for (String s : new String[] {"（今日1元）", "每日坚果", "快充数据线"}) {
            assertNotNull(s, find(root, s));
        }
    }

    @Test
    public void m7ThemedAreaLoadsMore() {
        Activity tab = shopTab();
        tap(tab.getWindow().getDecorView(), "热销和当季");
        assertEquals("HotSeasonActivity", topName());
        Activity area = host.top();
        waitText(area, "每日坚果");
        RecyclerView list = area.findViewById(R.id.activity_brand_rushbuy_list);
        // The first page holds exactly 10 items.
        assertEquals(10, count(list));
        list.scrollToPosition(9);
        host.settle();
        // the first load-more fails; a pull after it asks for that page again
        AppHost.server().failNext("resourceOfAreas/3/product");
        // Each polling round swipes again. The first load-more request fails and leaves 10 items,
        // and a later swipe fetches the page again, giving 11.
        host.waitFor(() -> {
            swipeUp(area.findViewById(R.id.ultra_ptr));
            return count(list) == 11;
        });
        // The injected failure was used, so the 11th item came from a retried request.
        assertFalse(AppHost.server().failPending("resourceOfAreas/3/product"));
    }
}
