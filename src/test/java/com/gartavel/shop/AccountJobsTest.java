/*
 * Walks the account screens as a user would, through AppHost. Each test starts the app, opens the
 * user tab and signs in. It then works the personal centre, browsing history, settings (about,
 * update check, cache clearing and sign-out), addresses with the region picker and default flag,
 * followed products and shops, and coupons. Helpers turn screen actions into steps: tap spaces
 * taps apart in real time, row scrolls a list to a position and returns its item view, count
 * leaves out a paged list's footer, and confirm presses an alert's positive button. Data is seeded
 * with AppHost.api calls to the server before a screen loads it.
 */
package com.gartavel.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.home.activity.MainActivityTab;
import com.shop.view.urecyclerview.URecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Account, settings and addresses (jobs A1-A9, D1, D2; A6 with T3 in OrderJobsTest), from the app's start through the user tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * A new host per test, since JUnit builds one instance for each test method.
     */
    private final AppHost host = new AppHost();
    /**
     * Wall-clock time of the last tap, shared by tap and tapIn. It is 0 before the first tap, so
     * the first tap never waits.
     */
    private long lastTap;

    // ---- steps a user takes ----

    /** The app's start, then the user tab. */
    private Activity userTab() {
        host.home();
        // Runs up to ten one-second steps while the start screens play, tapping start_text
        // whenever it shows, and stops once the main tab screen is on top.
        for (int s = 0; s < 10 && !(host.top() instanceof MainActivityTab); s++) {
            host.advance(1000);
            if (host.top().findViewById(R.id.start_text) != null) {
                host.click(R.id.start_text);
            }
        }
        // Opens the user tab; the 400 ms advance lets it settle before the top activity is
        // returned.
        host.click(R.id.layoutUser);
        host.advance(400);
        return host.top();
    }

    /** A tap as a user makes it: the screens ignore a second tap within 500 ms (real time). */
    private void tap(int id) {
        // Waits 550 ms of real time, 50 ms past the 500 ms window, so no tap is dropped as a
        // double tap.
        host.waitFor(() -> System.currentTimeMillis() - lastTap > 550);
        lastTap = System.currentTimeMillis();
        host.click(id);
    }

    /** Signs in from the user tab; returns to it. */
    private void signedIn(String phone) {
        userTab();
        tap(R.id.layoutNoLogin);
        // The not-signed-in row opens login, and host.login completes it with this phone.
        host.login(phone);
        host.advance(400);
    }

    /** The row at this adapter position of the list with this id on the top screen. */
    private View row(int listId, int position) {
        RecyclerView list = host.top().findViewById(listId);
        // Waits until the adapter has more rows than the position, so position 0 needs one row.
        host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Scrolling first gets a holder bound for a row that was off screen; otherwise
        // findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        host.settle();
        RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(position);
        // On failure, the message carries the view tree of the top screen.
        assertNotNull("no row " + position + "\n" + AppHost.tree(host.top()), vh);
        return vh.itemView;
    }

    /** The rows of data a list shows (a paged list adds a footer row). */
    private int count(int listId) {
        RecyclerView.Adapter<?> a = ((RecyclerView) host.top().findViewById(listId)).getAdapter();
        // A URecyclerAdapter reports getAdapterItemCount, which leaves out its footer row; other
        // adapters report every row.
        return a instanceof URecyclerAdapter ? ((URecyclerAdapter<?>) a).getAdapterItemCount() : a.getItemCount();
    }

    /** A tap on a view inside a row. */
    private void tapIn(View row, int id) {
        host.waitFor(() -> System.currentTimeMillis() - lastTap > 550);
        lastTap = System.currentTimeMillis();
        // An id of 0 taps the row itself instead of a view inside it.
        host.tap(id == 0 ? row : row.findViewById(id));
    }

    /** Opens a cell of the tools grid on the user tab. */
    private void tool(int position) {
        tapIn(row(R.id.rvPerson, position), 0);
        // Gives the opened screen 400 ms of looper time.
        host.advance(400);
    }

    /** Taps the confirming button of the alert dialog on top, returning its message. */
    private String confirm() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message is read before the button is tapped, since the tap may close the dialog.
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        host.tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        return message;
    }

    private String screen() {
        // Screens are compared by simple class name, e.g. "SettingsActivity".
        return host.top().getClass().getSimpleName();
    }

    private void waitScreen(String name) {
        host.waitFor(() -> screen().equals(name));
    }

    // ---- A1 personal centre ----

    @Test
    public void personalCentreAsksLoginThenShowsUserAndTools() {
        userTab();
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.layoutNoLogin).getVisibility());
        // Tool 2 opens history, which needs a user, so with no one signed in the login screen
        // opens instead.
        tool(2); // history needs a user
        waitScreen("LoginActivity");
        host.login("13900005001");
        host.advance(400);
        assertEquals("MainActivityTab", screen());
        // The display name ends in the last four digits of the phone used to sign in.
        host.assertShows(R.id.tvName, "用户5001");
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.layoutUserHeader).getVisibility());
        // A new account shows no VIP badge; the seeded member in myCouponsAreListed does.
        assertEquals(View.GONE, host.top().findViewById(R.id.my_title_vip).getVisibility());
        // The tools grid holds seven cells.
        assertEquals(7, count(R.id.rvPerson));
        tap(R.id.my_person_settings);
        waitScreen("SettingsActivity");
    }

    // ---- A2 browsing history ----

    @Test
    public void historyDeletesSelectedRowsAndClearsAll() throws Exception {
        signedIn("13900005002");
        for (int id = 1; id <= 3; id++) {
            // Viewing three products through the API puts them in this user's history before the
            // screen loads it.
            AppHost.api("GET", "products/" + id, "");
        }
        tool(2);
        waitScreen("HistoryBrowsingActivity");
        host.waitFor(() -> count(R.id.rvContent) == 4); // the day's header and three products
        tap(R.id.actionEdit);
        // Rows 1 and 2 are products, since row 0 is the day's header.
        tapIn(row(R.id.rvContent, 1), R.id.layoutSelect);
        tapIn(row(R.id.rvContent, 2), R.id.layoutSelect);
        tap(R.id.tvDelete);
        assertEquals("确定要删除这些记录", confirm());
        // Deleting two of the three products leaves the header and one product.
        host.waitFor(() -> count(R.id.rvContent) == 2);
        String kept = ((TextView) row(R.id.rvContent, 1).findViewById(R.id.tvProductName)).getText().toString();
        assertFalse(kept.isEmpty());
        // Clear-all is a menu action, so it is clicked through the activity's shadow.
        shadowOf(host.top()).clickMenuItem(R.id.actionClear);
        confirm();
        host.waitFor(() -> count(R.id.rvContent) == 0);
    }

    // ---- A7 settings, A9 about, A8 sign out ----

    @Test
    public void settingsAboutUpdateClearCacheAndSignOut() {
        signedIn("13900005007");
        tap(R.id.my_person_settings);
        waitScreen("SettingsActivity");
        // Settings rows by position: 0 opens addresses, 2 about, 3 the update check and 4 cache
        // clearing.
        tapIn(row(R.id.rvSettings, 2), R.id.layoutItem);
        waitScreen("AboutActivity");
        assertEquals(host.top().getString(R.string.about_hl_content), host.text(R.id.tvContent));
        host.top().onBackPressed();
        host.settle();
        tapIn(row(R.id.rvSettings, 3), R.id.layoutItem);
        // The update check answers later, so the wait is for a showing AlertDialog rather than
        // whatever dialog came last.
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("已经是最新版本", confirm());
        tapIn(row(R.id.rvSettings, 4), R.id.layoutItem);
        assertEquals("清除成功", confirm());
        tap(R.id.tv_sign_out);
        assertEquals("是否退出登录", confirm());
        waitScreen("LoginActivity");
        // Signing out leaves the stored access token empty.
        assertEquals("", new TokenPrefs(host.top()).getString(TokenPrefs.KEY_ACCESS_TOKEN));
    }

    // ---- D2 add / edit an address, D1 address list ----

    /** Settings -> address management. */
    private void addressList() {
        tap(R.id.my_person_settings);
        waitScreen("SettingsActivity");
        tapIn(row(R.id.rvSettings, 0), R.id.layoutItem);
    }

    /** Chooses province / city / district in the region picker by their places in chain.json. */
    private void pickRegion(int province, int city, int district) {
        tap(R.id.tvAddressRange);
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // The first three NumberPickers found in the dialog's view tree are used as the province,
        // city and district wheels, in that order.
        collect(d.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View submit = null;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                submit = v;
            }
        }
        int[] values = {province, city, district};
        for (int w = 0; w < 3; w++) {
            int old = wheels.get(w).getValue();
            // NumberPicker.setValue does not call the change listener, so it is called here as a
            // scroll would. The wheels are set in order, so the province change lands before the
            // city is chosen.
            wheels.get(w).setValue(values[w]);
            if (shadowOf(wheels.get(w)).getOnValueChangeListener() != null) {
                shadowOf(wheels.get(w)).getOnValueChangeListener().onValueChange(wheels.get(w), old, values[w]);
            }
        }
        host.tap(submit);
    }

    private static void collect(View v, List<View> out) {
        // Pre-order: a parent comes before its children.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private String rowText(int listId, int position, int id) {
        return ((TextView) row(listId, position).findViewById(id)).getText().toString();
    }

    @Test
    public void addressIsAddedWithRegionAndEdited() {
        signedIn("13900005012");
        addressList();
        waitScreen("AddressListActivity");
        tap(R.id.layoutAddAddress);
        waitScreen("EditAddressActivity");
        host.type(R.id.etAddressReceiver, "王五");
        tap(R.id.tvSave);
        // Saving checks the phone before the region, so each missing field is reported in turn.
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        host.type(R.id.etAddressPhone, "13900005012");
        host.type(R.id.etAddressDetail, "科技园二路2号");
        tap(R.id.tvSave);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        // Indices into chain.json: province 2, city 1, district 2. The next assertion reads them
        // back as 广东省深圳市南山区.
        pickRegion(2, 1, 2);
        host.assertShows(R.id.tvAddressRange, "广东省深圳市南山区");
        tap(R.id.tvSave);
        waitScreen("AddressListActivity");
        host.waitFor(() -> count(R.id.rvContent) == 1);
        assertEquals("王五", rowText(R.id.rvContent, 0, R.id.tvCustomerName));
        // Editing keeps the region and replaces the row instead of adding one, so the count stays
        // at 1.
        tapIn(row(R.id.rvContent, 0), R.id.iv_address_edit);
        waitScreen("EditAddressActivity");
        host.assertShows(R.id.tvAddressRange, "广东省深圳市南山区");
        host.type(R.id.etAddressDetail, "海天一路8号");
        tap(R.id.tvSave);
        waitScreen("AddressListActivity");
        host.waitFor(() -> rowText(R.id.rvContent, 0, R.id.tvAddressName).contains("海天一路8号"));
        assertEquals(1, count(R.id.rvContent));
    }

    /** For each address row, whether its default circle shows ic_address_default; empty while the list reloads. */
    private List<Boolean> defaults() {
        RecyclerView list = host.top().findViewById(R.id.rvContent);
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < count(R.id.rvContent); i++) {
            RecyclerView.ViewHolder vh = list.findViewHolderForAdapterPosition(i);
            if (vh == null) {
                // An unbound holder means the list is reloading. The empty result makes the
                // caller's waitFor try again.
                return new ArrayList<>();
            }
            Drawable shown = ((CompoundButton) vh.itemView.findViewById(R.id.DefaultAppCompatCheckBox)).getButtonDrawable();
            // Comparing constant states matches drawables loaded from the same resource.
            out.add(shown.getConstantState().equals(host.top().getDrawable(R.drawable.ic_address_default).getConstantState()));
        }
        return out;
    }

    @Test
    public void addressManagementAsksLoginSetsTheDefaultAndDeletesAnAddress() throws Exception {
        userTab();
        tap(R.id.my_person_settings);
        waitScreen("SettingsActivity");
        tapIn(row(R.id.rvSettings, 0), R.id.layoutItem);
        // Address management asks for login first; once signed in, the settings screen is back on
        // top.
        host.login("13900005011");
        assertEquals("SettingsActivity", screen());
        String second = null;
        // Creates two addresses for this user. The first is made default because second is still
        // null, and second ends up holding the latter's id.
        for (String street : new String[]{"一号路", "二号路"}) {
            second = AppHost.api("POST", "user-addresses", "province=北京市&city=北京市&district=东城区&address=" + street
                    + "&contact_name=赵六&contact_phone=13900005011&zip=110101&default=" + (second == null)).getAsJsonObject("data").get("id").getAsString();
        }
        // The list opens after both addresses exist, so it loads both.
        tapIn(row(R.id.rvSettings, 0), R.id.layoutItem);
        waitScreen("AddressListActivity");
        host.waitFor(() -> defaults().equals(Arrays.asList(true, false)));
        tapIn(row(R.id.rvContent, 1), R.id.layoutAddressDefault);
        // Tapping row 1's default circle moves the default flag to it.
        host.waitFor(() -> defaults().equals(Arrays.asList(false, true)));
        host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The regex needs 二号路 followed by "default":true within the same JSON object, since [^}]
        // cannot pass its closing brace.
        assertTrue(AppHost.api("GET", "user-addresses", "").toString().matches(".*\"address\":\"二号路\"[^}]*\"default\":true.*"));
        // The next request to this address's path fails, so the tap that follows leaves the
        // default unchanged.
        AppHost.server().failNext("user-addresses/" + second);
        tapIn(row(R.id.rvContent, 1), R.id.layoutAddressDefault);
        host.advance(500);
        assertTrue(AppHost.server().failPending("user-addresses/" + second));
        // Deleting row 0, once confirmed, leaves one address.
        tapIn(row(R.id.rvContent, 0), R.id.iv_address_delete);
        confirm();
        host.waitFor(() -> count(R.id.rvContent) == 1);
    }

    // ---- A3 followed products and shops ----

    @Test
    public void followedProductsAndShopsAreDeletedInEditMode() throws Exception {
        signedIn("13900005003");
        // Follows two products and one shop through the API before the screen loads them.
        AppHost.api("POST", "products/1/favorite", "");
        AppHost.api("POST", "products/2/favorite", "");
        AppHost.api("POST", "shops/1/favorite", "");
        tool(1);
        waitScreen("ProductAttentionActivity");
        host.waitFor(() -> count(R.id.rvContent) == 2);
        // Switches on edit mode, where select-all then marks both products.
        tap(R.id.activity_myattention_list_bj);
        tap(R.id.ivSelectAll);
        tap(R.id.tvDelete);
        assertEquals("确定要删除这些关注的商品", confirm());
        // the reload empties the list as it starts; its answer must land before the shops tab asks for its own
        host.waitFor(() -> count(R.id.rvContent) == 0 && AppHost.find(host.top().getWindow().getDecorView(), AppHost.showing("暂无关注")) != null);
        tap(R.id.activity_myattention_list_bj);
        TabLayout tabs = host.top().findViewById(R.id.activity_myattention_list_tablayout);
        // Tab 1 lists the followed shops.
        tabs.getTabAt(1).select();
        host.waitFor(() -> count(R.id.rvContent) == 1);
        tap(R.id.activity_myattention_list_bj);
        tapIn(row(R.id.rvContent, 0), R.id.layoutSelect);
        tap(R.id.tvDelete);
        assertEquals("确定要删除该关注的店铺", confirm());
        host.waitFor(() -> count(R.id.rvContent) == 0);
    }

    // ---- A4 my coupons ----

    @Test
    public void myCouponsAreListed() {
        signedIn("13800000001"); // the seed member with two coupons; only read here
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.my_title_vip).getVisibility());
        tool(4);
        waitScreen("MyCouponActivity");
        host.waitFor(() -> count(R.id.activity_my_coupon_list) == 2);
        // Reads the name shown in the first coupon row.
        assertEquals("满100减10", rowText(R.id.activity_my_coupon_list, 0, R.id.layout_my_coupon_name));
    }
}
