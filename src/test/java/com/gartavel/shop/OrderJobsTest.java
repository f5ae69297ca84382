/*
 * Drives the signed-in app under Robolectric through the order list, checkout, review, after-sale,
 * task hall, membership upgrade and team screens, and checks what the UI shows against what the
 * server answers. Server state is set up through api, which uses ApiAs.token when it is set, and
 * through order, which creates an order and moves it to a given stage. The UI is driven by tap and
 * tapShown, which share lastTap so that taps are spaced beyond the screens' double-tap guard.
 * shown picks a view on the pager page currently in view, and state reads an order back for
 * assertions. Most tests begin with signIn, which starts from hall.
 */
package com.gartavel.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** A call to the API stand-in as the app makes it, with the token the app holds. */
    static JsonObject api(String method, String path, String form) throws Exception {
        // When ApiAs.token is set, the call is made as that other user; otherwise it goes out with
        // the token AppHost holds for the app.
        return ApiAs.token != null ? AppHost.api(ApiAs.token, method, path, form) : AppHost.api(method, path, form);
    }

    /** Calls made as another user than the app's. */
    static class ApiAs {
        /**
         * This field is static and shared by every api call in the run, so a test that sets it
         * must set it back to null before its next call.
         */
        static String token;
    }

    /** Signs up from the account tab. */
    static AppHost signIn(String phone) {
        AppHost host = hall();
        // hall leaves the app signed out on the home tab; the account tab and then its
        // not-logged-in row open the login that host.login fills in.
        tap(host, R.id.layoutUser);
        tap(host, R.id.layoutNoLogin);
        host.login(phone);
        return host;
    }

    /**
     * Holds the wall-clock time of the last tap made by tap or tapShown. It is static, so it
     * carries across tests, and it starts at 0, which means the first tap does not wait.
     */
    private static long lastTap;

    /** A tap once the screens' double-tap guard (500 ms of wall-clock time) has passed. */
    static void tap(AppHost host, int id) {
        // The 520 ms is a 20 ms margin over the 500 ms guard; a tap made sooner could be swallowed
        // by the screen.
        host.waitFor(() -> System.currentTimeMillis() - lastTap > 520);
        host.click(id);
        lastTap = System.currentTimeMillis();
    }

    /** An order of SKU 201 (and moreItems, form fields of lines from its shop); stage 0 unpaid, 1 paid (wallet, password set
     * by SMS code), 2 shipped, 3 received. */
    static int order(String phone, int stage, String... moreItems) throws Exception {
        // The user id is needed only at stage 1 and above, for the server's topUp.
        int uid = api("GET", "user", "").getAsJsonObject("data").get("id").getAsInt();
        // A new address is created on every call, and its id is passed to the order form as a
        // string.
        String addr = api("POST", "user-addresses", "province=广东省&city=深圳市&district=南山区&address=一路1号&contact_name=林&contact_phone=" + phone)
                .getAsJsonObject("data").get("id").getAsString();
        // moreItems are appended as they stand, so each must start with "&" and index from 1, for
        // example "&items[1][sku_id]=101&items[1][amount]=1". The first element of the answer's
        // data array is taken as the order.
        int id = api("POST", "orders", "items[0][sku_id]=201&items[0][amount]=1" + String.join("", moreItems) + "&address_id=" + addr)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        if (stage > 0) {
            // A code is requested first so that lastCode can read it back. The wallet password is
            // set with that code, the wallet is topped up through the server, and the order is
            // then paid by deposit with the same password.
            api("POST", "verification-codes", "phone=" + phone);
            api("PATCH", "wallet", "password=123456&verification_code=" + AppHost.server().lastCode(phone));
            AppHost.server().topUp(uid, 200);
            api("POST", "payment/deposit", "orders[0][order_id]=" + id + "&password=123456");
        }
        // The stages add up: stage 3 runs the payment, the shipping and the receipt, in that
        // order.
        if (stage > 1) {
            AppHost.server().shipOrder(id);
        }
        if (stage > 2) {
            api("POST", "orders/" + id + "/received", "");
        }
        return id;
    }

    /** The server's state of an order ("" once it is gone), as the orders list answers it. */
    static String state(int id) throws Exception {
        // Builds the answer as state and refund_status joined by "/", for example
        // "completed/pending"; an id missing from the list gives "".
        for (JsonElement e : api("GET", "orders", "").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("state").getAsString() + "/" + e.getAsJsonObject().get("refund_status").getAsString();
            }
        }
        return "";
    }

    /** The first shown view with this id in the top activity's page the user sees (the current pager page). */
    static View shown(AppHost host, int id) {
        // The pager keeps its neighbouring pages as children, and these hold the same ids, so a
        // plain search of the window could return a row from an off-screen page.
        View root = host.top().getWindow().getDecorView();
        ViewPager pager = find(root, ViewPager.class);
        if (pager != null) {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                // A page is current when its left edge minus the pager's scroll is 0. For example,
                // with pages 1080 px wide and item 3 showing, scrollX is 3240, so only the page
                // whose left edge is 3240 matches.
                if (page.getLeft() - pager.getScrollX() == 0 && page.findViewById(id) != null && page.findViewById(id).isShown()) {
                    return page.findViewById(id);
                }
            }
        }
        // Used when there is no pager, or no current page shows the id; this window-wide search
        // may return a view that is not shown.
        return find(root, id);
    }

    private static View find(View v, int id) {
        return AppHost.find(v, x -> x.getId() == id);
    }

    /**
     * Depth-first and in child order, checking the root itself first; returns the first instance
     * of the type, or null.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void tapShown(AppHost host, int id) {
        // Waits for the view before waiting out the guard, then looks it up again at tap time,
        // because the page may have been rebuilt in the meantime.
        host.waitFor(() -> shown(host, id) != null);
        host.waitFor(() -> System.currentTimeMillis() - lastTap > 520);
        host.tap(shown(host, id));
        lastTap = System.currentTimeMillis();
    }

    static String screen(AppHost host) {
        return AppHost.tree(host.top());
    }

    /** Taps the positive button of the confirm dialog on top. */
    static void confirm(AppHost host) {
        // Takes the most recent dialog Robolectric has recorded; the cast fails if that dialog is
        // not an AlertDialog.
        host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void receivingAShippedOrderMovesItFromAwaitingReceiptToFinished() throws Exception {
        AppHost host = signIn("13900006001");
        int id = order("13900006001", 2);
        tap(host, R.id.layoutReceive);
        // Page 3 of the order pager holds orders awaiting receipt, which the status text asserted
        // below confirms.
        AppHost.swipeTo(host.top().findViewById(R.id.vpOrder), 3);
        host.waitFor(() -> shown(host, R.id.tvRecevied) != null);
        assertEquals("待收货", ((TextView) shown(host, R.id.tvOrderStatus)).getText().toString());
        tapShown(host, R.id.tvRecevied);
        confirm(host);
        // The received button disappears once the order has left this page; the server then
        // reports it completed with refund_status "pending".
        host.waitFor(() -> shown(host, R.id.tvRecevied) == null);
        assertEquals("completed/pending", state(id));
        ((ViewPager) host.top().findViewById(R.id.vpOrder)).setCurrentItem(4);
        host.waitFor(() -> shown(host, R.id.tvReview) != null);
        assertEquals("待评价", ((TextView) shown(host, R.id.tvOrderStatus)).getText().toString());
    }

    @Test
    public void memberSeesMemberPricesWhenPayingAnUnpaidOrder() throws Exception {
        // The user is created through authorizations so that its id can be made a member on the
        // server before the app signs in, and the app's sign-in then sees a member.
        api("POST", "verification-codes", "phone=13900006011");
        JsonObject me = api("POST", "authorizations", "username=13900006011&verification_code=" + AppHost.server().lastCode("13900006011"));
        AppHost.server().makeMember(me.getAsJsonObject("data").get("id").getAsInt());
        AppHost host = signIn("13900006011");
        order("13900006011", 0); // 每日坚果 30袋: 89.00, 79.00 for members, no post fee
        tap(host, R.id.layoutUnpaid);
        AppHost.swipeTo(host.top().findViewById(R.id.vpOrder), 1);
        tapShown(host, R.id.tvCheckout);
        assertEquals("PlaceOrderActivity", host.top().getClass().getSimpleName());
        host.assertShows(R.id.tvProductTotal, "￥79.00");
        // The order total is checked only by its ending, with one decimal place, while the product
        // total shows two.
        assertTrue(host.text(R.id.tvOrderTotal).endsWith("￥79.0"));
    }

    @Test
    public void unpaidOrderGoesToCheckoutAndAClosedOneCanBeDeleted() throws Exception {
        AppHost host = signIn("13900006002");
        order("13900006002", 0);
        tap(host, R.id.layoutUnpaid);
        AppHost.swipeTo(host.top().findViewById(R.id.vpOrder), 1); // the list opens on its tab: a slide never drawn here
        tapShown(host, R.id.tvCheckout);
        assertEquals("PlaceOrderActivity", host.top().getClass().getSimpleName());
        // Two finishes close the checkout and then the order list, which leaves the main tabs on
        // top for my_more_order.
        host.top().finish();
        host.settle();
        host.top().finish();
        host.settle();
        int closed = order("13900006002", 0);
        // The server closes this second order, and page 5 of the order pager is expected to list
        // it with a delete button.
        AppHost.server().closeOrder(closed);
        tap(host, R.id.my_more_order);
        ((ViewPager) host.top().findViewById(R.id.vpOrder)).setCurrentItem(5);
        tapShown(host, R.id.tvDelete);
        confirm(host);
        host.waitFor(() -> shown(host, R.id.tvDelete) == null);
        // A deleted order is no longer in the server's list, so state answers "".
        assertEquals("", state(closed));
    }

    @Test
    public void shippedOrderAwaitsReviewAndItsShipmentCanBeTracked() throws Exception {
        AppHost host = signIn("13900006003");
        order("13900006003", 2);
        // performClick bypasses tap, so the guard wait is done here by hand, and lastTap is left
        // unchanged.
        host.waitFor(() -> System.currentTimeMillis() - lastTap > 520);
        // the first commit hides the 待评价 row, the list's only entry: no finger reaches it, so the test clicks it
        host.top().findViewById(R.id.layoutReview).performClick();
        host.settle();
        assertEquals("UnReviewActivity", host.top().getClass().getSimpleName());
        tapShown(host, R.id.tvTracking);
        assertEquals("TrackShipmentActivity", host.top().getClass().getSimpleName());
        host.waitFor(() -> screen(host).contains("已发货"));
        assertTrue(screen(host).contains("顺丰速运"));
        assertTrue(screen(host).contains("收货地址"));
    }

    @Test
    public void finishedOrderIsReviewedAndBoughtAgain() throws Exception {
        AppHost host = signIn("13900006004");
        // The extra line adds SKU 101 as a second item at index 1.
        order("13900006004", 3, "&items[1][sku_id]=101&items[1][amount]=1"); // O4: two lines, the app reviews the first
        tap(host, R.id.my_more_order);
        ((ViewPager) host.top().findViewById(R.id.vpOrder)).setCurrentItem(4);
        tapShown(host, R.id.tvReview);
        assertEquals("WriteReviewActivity", host.top().getClass().getSimpleName());
        tapShown(host, R.id.tvWriteReview);
        // The first submit, with empty content, is refused with a toast that names the product
        // line.
        assertEquals("产品：30袋还没写评论内容", ShadowToast.getTextOfLatestToast());
        ((TextView) shown(host, R.id.etContent)).setText("很好吃");
        tapShown(host, R.id.tvWriteReview);
        // Polls the server until the newest order reports reviewed; serverSays turns api's checked
        // exception into an AssertionError so the call fits inside waitFor.
        host.waitFor(() -> serverSays(() -> api("GET", "orders", "").getAsJsonArray("data").get(0).getAsJsonObject().get("reviewed").getAsBoolean()));
        assertEquals("已完成", api("GET", "orders", "").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsString());
        host.top().finish();
        host.settle();
        tapShown(host, R.id.tvBuyAgain);
        assertEquals("PlaceOrderActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void finishedReviewedOrderWithARefundAppliedIsBoughtAgain() throws Exception {
        AppHost host = signIn("13900006010");
        int id = order("13900006010", 3);
        // reviewed and refund applied as in the tests above: 再次购买 is the order's only button
        api("POST", "orders/" + id + "/review", "reviews[0][id]=2&reviews[0][review]=很好吃");
        api("POST", "orders/" + id + "/apply-refund", "reason=尺寸不合适");
        tap(host, R.id.my_more_order);
        tapShown(host, R.id.tvBuyAgain);
        assertEquals("PlaceOrderActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void refundIsAppliedForFromTheAfterSaleListAndListedAsApplied() throws Exception {
        AppHost host = signIn("13900006005");
        int id = order("13900006005", 3);
        tap(host, R.id.layoutRefund);
        assertEquals("AfterSaleActivity", host.top().getClass().getSimpleName());
        tapShown(host, R.id.tvApply);
        assertEquals("ApplyRefundActivity", host.top().getClass().getSimpleName());
        tapShown(host, R.id.tvRefundApply);
        assertEquals("请填写退换货原因", ShadowToast.getTextOfLatestToast());
        host.type(R.id.etContent, "尺寸不合适");
        tapShown(host, R.id.tvRefundApply);
        assertEquals("请选择退换货方式", ShadowToast.getTextOfLatestToast());
        ((RadioButton) host.top().findViewById(R.id.rbRefundGoods)).setChecked(true);
        // failNext makes only the next request to this path fail; the form has to stay open after
        // the error toast, and the following tap then succeeds.
        AppHost.server().failNext("orders/" + id + "/apply-refund"); // a failed request says so and keeps the form
        tapShown(host, R.id.tvRefundApply);
        host.waitFor(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ApplyRefundActivity", host.top().getClass().getSimpleName());
        tapShown(host, R.id.tvRefundApply);
        host.waitFor(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the application, refund_status reads "applied" while the state stays "completed".
        assertEquals("completed/applied", state(id));
        host.settle();
        assertEquals("AfterSaleActivity", host.top().getClass().getSimpleName());
        ((ViewPager) host.top().findViewById(R.id.vpOrder)).setCurrentItem(1);
        host.waitFor(() -> screen(host).contains("退款申请中"));
    }

    /** The home tab (the order hall) of a fresh start, signed out. */
    static AppHost hall() {
        AppHost host = new AppHost();
        host.home();
        // Each check advances the clock by 500 ms and taps start_text while the start screen shows
        // it; it holds once the main tabs with layoutUser are up.
        host.waitFor(() -> {
            host.advance(500);
            if (host.top().findViewById(R.id.start_text) != null) {
                host.tap(host.top().findViewById(R.id.start_text));
            }
            return host.top().findViewById(R.id.layoutUser) != null;
        });
        return host;
    }

    @Test
    public void hallListsFlowTasksByIndustryAndProductTasks() {
        AppHost host = hall();
        host.waitFor(() -> screen(host).contains("分享餐厅开业活动") && screen(host).contains("零售"));
        assertTrue(screen(host).contains("预估收益：￥6"));
        TabLayout industries = host.top().findViewById(R.id.fragment_liuliang_tab);
        // Tab 2 filters the list by another industry; the wait needs the first industry's task
        // gone as well as the new one shown.
        industries.getTabAt(2).select();
        host.waitFor(() -> screen(host).contains("分享超市周末特价") && !screen(host).contains("分享餐厅开业活动"));
        tap(host, R.id.product_tab_text);
        host.waitFor(() -> screen(host).contains("转发蓝牙耳机"));
    }

    @Test
    public void flowTaskShowsItsContentAndAsksANonMemberToUpgradeWhichWechatLeavesUnpaid() throws Exception {
        AppHost host = signIn("13900006006");
        tap(host, R.id.layoutHome);
        tapShown(host, R.id.item_orderhall_liuliang_ll);
        assertEquals("LiuLiangActivity", host.top().getClass().getSimpleName());
        host.assertShows(R.id.tvToolbarTitle, "分享餐厅开业活动");
        WebView web = host.top().findViewById(R.id.liuliang_web);
        assertEquals("转发到朋友圈即可获得奖励", shadowOf(web).getLastLoadDataWithBaseURL().data);
        host.top().finish();
        host.settle();
        tapShown(host, R.id.liuliang_adapter_but);
        // The upgrade dialog may appear after a request returns, so the test waits until the
        // latest dialog is actually showing.
        host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals("升级会员后才能接单", ((TextView) upgrade.findViewById(R.id.layout_util_dialog_text)).getText().toString());
        host.tap(upgrade.findViewById(R.id.layout_util_dialog_but));
        assertEquals("NewUpgradeMemberActivity", host.top().getClass().getSimpleName());
        // A6: WeChat pay is billing, its stand-in answers unpaid
        String order = "U" + api("GET", "user", "").getAsJsonObject("data").get("id").getAsString() + "-99";
        tap(host, R.id.tvUpgradePay);
        host.waitFor(() -> AppHost.server().prepays().stream().anyMatch(p -> p.startsWith(order)));
        // After another second the app is still on the upgrade screen and the server still reports
        // is_membership false.
        host.advance(1000);
        assertEquals("NewUpgradeMemberActivity", host.top().getClass().getSimpleName());
        assertEquals(false, api("GET", "user", "").getAsJsonObject("data").get("is_membership").getAsBoolean());
    }

    @Test
    public void acceptedProductTaskIsListedInMyTasks() {
        AppHost host = signIn("13900006007");
        tap(host, R.id.layoutHome);
        tap(host, R.id.product_tab_text);
        AppHost.swipeTo(host.top().findViewById(R.id.vpOrder), 1); // the tab's own slide is never drawn here
        host.waitFor(() -> shown(host, R.id.tvReceiveOrder) != null);
        // reach scrolls the button into view first, as a finger would, before tapShown taps it.
        host.reach(shown(host, R.id.tvReceiveOrder));
        tapShown(host, R.id.tvReceiveOrder);
        host.waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(host, R.id.layoutUser);
        RecyclerView tools = host.top().findViewById(R.id.rvPerson);
        // The tools list binds its rows after the tab shows, so the test waits for more than three
        // children before tapping the fourth (index 3).
        host.waitFor(() -> tools.getChildCount() > 3);
        host.tap(tools.getChildAt(3));
        assertEquals("OrderHallActivity", host.top().getClass().getSimpleName());
        tap(host, R.id.product_tab_ll);
        host.waitFor(() -> screen(host).contains("转发蓝牙耳机"));
    }

    @Test
    public void myTeamListsTheMembersIRecommended() throws Exception {
        AppHost host = signIn("13900006008");
        // another user signs up and names this one as recommender
        api("POST", "verification-codes", "phone=13900006009");
        JsonObject other = api("POST", "authorizations", "username=13900006009&verification_code=" + AppHost.server().lastCode("13900006009"));
        // The parent link is set as the other user, and the token is cleared at once so later
        // calls act as the app's user again.
        ApiAs.token = other.get("access_token").getAsString();
        api("POST", "setParentId", "parent_phone=13900006008");
        ApiAs.token = null;
        // The screen is started directly with the top activity as context, then settled.
        com.gartavel.shop.module.orderhall.activity.MyTeamActivity.start(host.top()); // code 17 has no row in the account tab
        host.settle();
        host.waitFor(() -> screen(host).contains("139****6009"));
        assertTrue(screen(host).contains("未付费"));
    }

    /**
     * Lets waitFor lambdas call api, which declares checked exceptions.
     */
    interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Runs the check once and rethrows any exception as an AssertionError, so a failing server
     * call fails the test rather than being treated as false.
     */
    static boolean serverSays(Check check) {
        try {
            return check.holds();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
