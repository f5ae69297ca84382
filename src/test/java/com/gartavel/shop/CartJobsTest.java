package com.gartavel.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.http.response.HttpResponse;
import com.gartavel.shop.module.account.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** Cart, checkout and payment (jobs C1-C10, W2), from the cart tab against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    /**
     * The orange line's title as the cart rows show it, used to find that line's row by its text.
     */
    static final String ORANGE = "赣南脐橙 5斤装 当季现摘";
    final AppHost host = new AppHost();
    final Context app = RuntimeEnvironment.getApplication();

    /** A new user logs in from the cart tab, has these lines (sku, amount, ...) in the cart and opens the tab. */
    void cartTab(String phone, Object... lines) {
        // home runs the splash and skips the guide. The first tap on the cart tab leads to login
        // because the new user isn't signed in yet.
        host.home();
        host.click(R.id.layoutShopcart);
        host.login(phone);
        // Lines come in pairs of sku and amount, so ("101", 2, "301", 1) adds two lines. An odd
        // count would fail on lines[i + 1].
        for (int i = 0; i < lines.length; i += 2) {
            // onFinish sets the flag whether the request succeeded or failed, so waitFor returns
            // either way and a failed add only shows up in later assertions.
            AtomicBoolean done = new AtomicBoolean();
            // the product screens' own request
            ApiRequests.addToCart(app, (String) lines[i], (Integer) lines[i + 1], new ResponseCallback<Object>() {
                public void onSuccess(Object data, HttpResponse response) { }
                public void onFailure(HttpResponse response, Throwable e) { }
                public void onFinish(HttpResponse response) { done.set(true); }
            });
            host.waitFor(done::get);
        }
        // A second tap on the tab makes it show the lines added directly through the API.
        host.click(R.id.layoutShopcart);
        // The wait ends when the title begins with the cart word or the empty view is shown, which
        // covers a cart with no lines.
        host.waitFor(() -> host.text(R.id.fragment_shopping_title).startsWith("购物车") || shown(R.id.nsvEmpty));
    }

    /** From the cart tab: all lines to checkout, a new address, the order page priced. */
    void checkout(String phone, Object... lines) {
        cartTab(phone, lines);
        // Selects every line, so checkout orders all of them. checkout starts from a new user with
        // no address, so the order page shows the no-address row.
        selectAll();
        host.click(R.id.tvContinueCheckout);
        host.waitFor(() -> shown(R.id.layoutBottom));
        press(R.id.layoutNoAddress);
        Activity editor = host.top();
        host.click(R.id.tvAddressRange);
        // Confirms the region picker dialog as it opens, without choosing a region.
        host.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        host.type(R.id.etAddressReceiver, "王五");
        host.type(R.id.etAddressPhone, "13900004999");
        host.type(R.id.etAddressDetail, "人民路8号");
        press(R.id.tvSave);
        // The wait needs both the editor gone and the address filled in on the order page.
        host.waitFor(() -> host.top() != editor && shown(R.id.layoutAddressDetail));
    }

    /** On the order page: payment method -> wallet; a new user sets the password first; confirm. */
    void chooseWallet(String password) {
        // with several shops' lines the row is below the screen: scroll to it
        host.reach(host.top().findViewById(R.id.layoutPayment));
        // The payment row opens the payment method page, where the wallet row is found by its
        // text.
        press(R.id.layoutPayment);
        tap("余额支付", R.id.rlPaymentWay);
        // A new user has no wallet password, so picking the wallet opens the set-password screen
        // first.
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("SetPasswordActivity"));
        String phone = new UserPrefs(app).getUser().phone;
        Activity screen = host.top();
        host.click(R.id.tvSendCode);
        host.waitFor(() -> AppHost.server().lastCode(phone) != null);
        host.type(R.id.etCode, AppHost.server().lastCode(phone));
        keys(screen.getWindow().getDecorView(), password);
        press(R.id.tvSetPassword);
        host.waitFor(() -> host.top() != screen);
        // The menu action confirms the chosen method and returns to the order page.
        shadowOf(host.top()).clickMenuItem(R.id.actionSelect);
        host.settle();
    }

    int userId() {
        return Integer.parseInt(new UserPrefs(app).getUser().id);
    }

    boolean shown(int id) {
        View v = host.top().findViewById(id);
        // False when the top activity has no such view, so waits on it simply keep polling.
        return v != null && v.isShown();
    }

    /** A tap on a screen that takes one tap per 500 ms of the real clock. */
    void press(int id) {
        long t = System.currentTimeMillis();
        // Waits 550 ms of the real clock, a little over the 500 ms the screens accept between
        // taps, so the tap isn't dropped.
        host.waitFor(() -> System.currentTimeMillis() - t > 550);
        host.click(id);
    }

    /** Taps the view with this id in the row (nearest enclosing group) that shows the text. */
    void tap(String text, int id) {
        View v = find(host.top().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text + "\n" + AppHost.tree(host.top()));
        }
        // Climbs from the text view to the first ancestor that holds the id, which is that text's
        // row, so rows sharing the same ids are told apart.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        host.tap(v.findViewById(id));
    }

    static View find(View v, String text) {
        return AppHost.find(v, AppHost.showing(text));
    }

    boolean shows(String text) {
        return find(host.top().getWindow().getDecorView(), text) != null;
    }

    /** The select-all box of the checkout bar (the rows hold boxes with the same id). */
    void selectAll() {
        // Scoped to the bottom bar, because findViewById on the activity could return a row's box
        // first. Each call toggles: in c2 a second call brings the subtotal back to 0.0.
        host.tap(host.top().findViewById(R.id.layoutShopcartBottom).findViewById(R.id.cbSelectBuy));
    }

    /** The wallet password sheet over the order page. */
    View sheet() {
        // The sheet is a popup window, not an activity. The wait polls until the latest popup
        // exists and is showing.
        host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types digits on the virtual keypad inside root. */
    void keys(View root, String digits) {
        GridView grid = root.findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) {
            // Maps the digits 1 to 9 to positions 0 to 8 and 0 to position 10. For example
            // "135790" clicks 0, 2, 4, 6, 8, 10. Any other character would give a position outside
            // these.
            int position = c == '0' ? 10 : c - '1';
            grid.performItemClick(null, position, position);
        }
        // settle runs the work the clicks posted, such as the payment request that a full password
        // sends.
        host.settle();
    }

    @Test
    public void c1_cartTabShowsLinesGroupedByShopAndGuessYouLike() {
        // The amounts add up to 2 + 1 + 1, which is the 4 in the title and the item count.
        cartTab("13900004001", "101", 2, "301", 1, "302", 1);
        host.assertShows(R.id.fragment_shopping_title, "购物车(4)");
        host.assertShows(R.id.fragment_shopping_cart_bbnum, "共4件宝贝");
        assertTrue(shows("鲜果铺") && shows("数码小站") && shows(ORANGE));
        assertTrue(shows("每日坚果"));
    }

    @Test
    public void c2_selectLineShopAndAllUpdatesSubtotal() {
        cartTab("13900004002", "101", 2, "201", 1, "301", 1);
        // Worked through the subtotals: the orange line alone is 79.8 (two at 39.9); adding its
        // shop adds sku 201 for 89.0 (168.8); selecting all adds sku 301 for 129.0 (297.8).
        tap(ORANGE, R.id.cbSelectBuy);
        assertEquals(app.getString(R.string.shopping_cart_subtotal, "79.8"), host.text(R.id.tvSubTotal));
        host.assertShows(R.id.tvContinueCheckout, "结算（2）");
        tap("鲜果铺", R.id.cbSelectBuyPackage);
        assertEquals(app.getString(R.string.shopping_cart_subtotal, "168.8"), host.text(R.id.tvSubTotal));
        host.assertShows(R.id.tvContinueCheckout, "结算（3）");
        selectAll();
        assertEquals(app.getString(R.string.shopping_cart_subtotal, "297.8"), host.text(R.id.tvSubTotal));
        host.assertShows(R.id.tvContinueCheckout, "结算（4）");
        selectAll();
        assertEquals(app.getString(R.string.shopping_cart_subtotal, "0.0"), host.text(R.id.tvSubTotal));
    }

    @Test
    public void c3_plusAndMinusChangeTheLineOnTheServer() {
        cartTab("13900004003", "101", 2);
        tap(ORANGE, R.id.layoutPlus);
        host.waitFor(() -> host.text(R.id.fragment_shopping_title).equals("购物车(3)"));
        tap(ORANGE, R.id.layoutSub);
        host.waitFor(() -> host.text(R.id.fragment_shopping_title).equals("购物车(2)"));
        host.assertShows(R.id.tvCount, "2");
    }

    @Test
    public void c3_aFailedMinusCanBeTriedAgain() {
        cartTab("13900004012", "101", 2);
        AppHost.server().failNext("cart");
        tap(ORANGE, R.id.layoutSub);
        host.waitFor(() -> !AppHost.server().failPending("cart") && "Server error".equals(ShadowToast.getTextOfLatestToast()));
        tap(ORANGE, R.id.layoutSub);
        host.waitFor(() -> host.text(R.id.fragment_shopping_title).equals("购物车(1)"));
        host.assertShows(R.id.tvCount, "1");
    }

    @Test
    public void c4_deleteSelectedLinesAfterConfirm() {
        cartTab("13900004004", "101", 2, "301", 1);
        host.click(R.id.tvEditComplete);
        // With nothing selected, delete shows only a toast and no confirm dialog.
        host.click(R.id.tvDelete);
        assertEquals(app.getString(R.string.shopping_cart_select_to_delete), ShadowToast.getTextOfLatestToast());
        tap(ORANGE, R.id.cbSelectAction);
        host.click(R.id.tvDelete);
        // The deletion only happens after the dialog's positive button is tapped.
        host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        host.waitFor(() -> host.text(R.id.fragment_shopping_title).equals("购物车(1)"));
        assertTrue(!shows(ORANGE) && shows("入耳式蓝牙耳机 降噪 长续航"));
    }

    @Test
    public void c4_deletingTheLastLineZeroesTheCount() {
        cartTab("13900004013", "101", 2);
        host.click(R.id.tvEditComplete);
        tap(ORANGE, R.id.cbSelectAction);
        host.click(R.id.tvDelete);
        host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        host.waitFor(() -> shown(R.id.nsvEmpty));
        host.assertShows(R.id.fragment_shopping_title, "购物车(0)");
    }

    @Test
    public void c5_checkoutNeedsASelectionThenOpensTheOrderPage() {
        cartTab("13900004005", "101", 2, "301", 1);
        host.click(R.id.tvContinueCheckout);
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        selectAll();
        host.click(R.id.tvContinueCheckout);
        host.waitFor(() -> shown(R.id.layoutBottom));
        assertEquals("PlaceOrderActivity", host.top().getClass().getSimpleName());
        assertTrue(shows("鲜果铺") && shows("数码小站") && shown(R.id.layoutNoAddress));
    }

    @Test
    public void c6_reviewWithANewAddressAndSubmitTheOrders() {
        checkout("13900004006", "101", 2, "301", 1);
        host.assertShows(R.id.tvCustomerName, "王五");
        // 208.80 is two oranges at 39.9 (79.8) plus sku 301 at 129.0.
        host.assertShows(R.id.tvProductTotal, "￥208.80");
        host.assertShows(R.id.tvShippingFee, "￥8.00");
        press(R.id.tvPlaceOrder);
        // The lines come from two shops and become two orders.
        host.waitFor(() -> AppHost.server().orderStates(userId()).size() == 2);
        // WeChat is the default method: a billing stand-in, the orders stay unpaid
        assertEquals(Arrays.asList("pending_payment", "pending_payment"), AppHost.server().orderStates(userId()));
    }

    @Test
    public void c6_theRemarkGoesWithTheOrder() {
        checkout("13900004014", "401", 1);
        host.type(R.id.etRemark, "放门口");
        press(R.id.tvPlaceOrder);
        host.waitFor(() -> AppHost.server().orderStates(userId()).size() == 1);
        assertEquals("放门口", AppHost.api("GET", "orders", "").getAsJsonArray("data").get(0).getAsJsonObject().get("remark").getAsString());
    }

    @Test
    public void c7_walletPaysWithTheRightPasswordOnly() {
        checkout("13900004007", "101", 2, "301", 1);
        chooseWallet("135790");
        // The top-up comes after the password is set and before placing the order, so the balance
        // covers the charge.
        AppHost.server().topUp(userId(), 300);
        press(R.id.tvPlaceOrder);
        // a non-member pays list prices: the sheet shows what is then charged (208.80 + 8.00 post)
        assertEquals("￥216.8", ((TextView) sheet().findViewById(R.id.tvPayAmount)).getText().toString());
        keys(sheet(), "111111");
        // A wrong password leaves both orders unpaid.
        host.waitFor(() -> "支付失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("pending_payment", "pending_payment"), AppHost.server().orderStates(userId()));
        press(R.id.tvPlaceOrder);
        keys(sheet(), "135790");
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("PaySuccessActivity"));
        assertEquals(Arrays.asList("pending_delivered", "pending_delivered"), AppHost.server().orderStates(userId()));
        // 300 topped up minus the 216.8 charged leaves 83.2.
        assertEquals(83.2, AppHost.server().balance(userId()), 0.001);
    }

    /** From the order page: back to the tabs, 我的 -> 待付款 -> 去付款 on the product's order, pay with the wallet. */
    private void payFromUnpaidList(String product, double topUp) {
        // Finishing the order page and settling pops it, which brings back the tabs underneath.
        host.top().finish();
        host.settle();
        host.click(R.id.layoutUser);
        host.click(R.id.layoutUnpaid);
        AppHost.swipeTo(host.top().findViewById(R.id.vpOrder), 1); // the list opens on its tab: a slide never drawn here
        host.waitFor(() -> shows(product));
        // Taps the checkout button in the row of the order showing this product.
        tap(product, R.id.tvCheckout);
        host.waitFor(() -> shown(R.id.layoutBottom));
        chooseWallet("135790");
        AppHost.server().topUp(userId(), topUp);
        press(R.id.tvPlaceOrder);
        keys(sheet(), "135790");
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("PaySuccessActivity"));
    }

    @Test
    public void c8_payAnUnpaidOrderFromTheOrderList() {
        checkout("13900004008", "401", 1);
        press(R.id.tvPlaceOrder);
        host.waitFor(() -> AppHost.server().orderStates(userId()).size() == 1);
        // 50 is the top-up given before the wallet payment of this order.
        payFromUnpaidList("Type-C 快充数据线 1米", 50);
        assertEquals(Arrays.asList("pending_delivered"), AppHost.server().orderStates(userId()));
    }

    @Test
    public void c9_paymentMethodWalletAsksForAPasswordFirst() {
        checkout("13900004009", "401", 1);
        // Opening the payment page and confirming it without a change keeps WeChat. Only after
        // chooseWallet does the wallet show.
        press(R.id.layoutPayment);
        host.assertShows(R.id.tvToolbarTitle, "支付方式");
        shadowOf(host.top()).clickMenuItem(R.id.actionSelect);
        host.settle();
        host.assertShows(R.id.tvSelectPaymentName, "微信");
        chooseWallet("246802");
        host.assertShows(R.id.tvSelectPaymentName, "余额支付");
    }

    @Test
    public void c9_confirmingNoMethodKeepsAlipay() {
        checkout("13900004015", "401", 1);
        host.reach(find(host.top().getWindow().getDecorView(), "支付宝支付"));
        tap("支付宝支付", R.id.rlPaymentWay);
        press(R.id.layoutPayment);
        // the page offers no Alipay: nothing is selected there
        shadowOf(host.top()).clickMenuItem(R.id.actionSelect);
        host.settle();
        assertEquals("PlaceOrderActivity", host.top().getClass().getSimpleName());
        // The order page keeps Alipay, because the payment page had nothing to confirm.
        host.assertShows(R.id.tvSelectPaymentName, "支付宝支付");
    }

    @Test
    public void c10_successScreenCountsDownAndLeadsToOrders() {
        checkout("13900004010", "401", 1);
        chooseWallet("135790");
        AppHost.server().topUp(userId(), 50);
        press(R.id.tvPlaceOrder);
        keys(sheet(), "135790");
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("PaySuccessActivity"));
        // Two seconds of main-thread time pass on the success screen's countdown, and its finish
        // label then shows the format filled with 3.
        host.advance(2000);
        assertEquals(app.getString(R.string.pay_success_finish, 3), host.text(R.id.tvFinish));
        press(R.id.tvGotoOrder);
        assertEquals("MyOrderActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void w2_passwordSheetCancelsAndDeletesDigits() {
        checkout("13900004011", "401", 1);
        chooseWallet("135790");
        AppHost.server().topUp(userId(), 50);
        press(R.id.tvPlaceOrder);
        View sheet = sheet();
        assertTrue(sheet.findViewById(R.id.tvPayAmount).isShown());
        // Cancelling dismisses the popup without paying, and the next place-order tap opens a new
        // sheet.
        host.tap(sheet.findViewById(R.id.img_cancel));
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        press(R.id.tvPlaceOrder);
        sheet = sheet();
        keys(sheet, "13578");
        ((GridView) sheet.findViewById(R.id.gv_keybord)).performItemClick(null, 11, 11);
        keys(sheet, "90");
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("PaySuccessActivity"));
        assertEquals(Arrays.asList("pending_delivered"), AppHost.server().orderStates(userId()));
    }

    /** Taps the row (nearest clickable parent) that shows the text. */
    void row(String text) {
        View v = find(host.top().getWindow().getDecorView(), text);
        // find gives the text view itself. tap then climbs to its nearest parent with a click
        // listener, which is the coupon row.
        host.tap(v);
    }

    @Test
    public void c6a4c8_couponBelowItsMinimumIsRefusedOneThatFitsComesOffAndItsOrderIsPaidLater() {
        checkout("13900004080", "301", 1);
        // Sku 301 alone comes to 129.0, below the 150 minimum of the 30-off coupon and above the
        // 100 minimum of the 10-off one.
        AppHost.server().giveCoupon(userId(), 30, 150);
        AppHost.server().giveCoupon(userId(), 10, 100);
        host.reach(host.top().findViewById(R.id.layoutCoupon));
        press(R.id.layoutCoupon);
        host.waitFor(() -> shows("满150元可用") && shows("满100元可用"));
        row("满150元可用");
        assertEquals("您购买的商品不足150元", ShadowToast.getTextOfLatestToast());
        assertEquals("MyCouponActivity", host.top().getClass().getSimpleName());
        row("满100元可用");
        // The wait holds until the order page shows the 10-off coupon applied.
        host.waitFor(() -> "满100.00元，减10.00元".equals(host.text(R.id.tvCoupon)));
        assertEquals(app.getString(R.string.shopping_cart_order_total, 1, 127.0), host.text(R.id.tvOrderTotal));
        press(R.id.tvPlaceOrder);
        host.waitFor(() -> AppHost.server().orderStates(userId()).size() == 1);
        // C8: the coupon's order, paid later from the order list at its discounted total
        payFromUnpaidList("入耳式蓝牙耳机 降噪 长续航", 200);
        // The 200 top-up minus the 127.0 order total charged at payment leaves 73.0.
        assertEquals(73.0, AppHost.server().balance(userId()), 0.001);
    }
}
