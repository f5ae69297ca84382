/*
 * Robolectric tests that drive the shop app from its start through AppHost, screen by screen,
 * against the API server that AppHost.server() and AppHost.api reach. They cover the wallet
 * (password, withdrawal, history, Alipay account) and the find tab (sign-in calendar, bean mall,
 * red envelope hall and its ads). Each test signs in with a phone number no other test here uses.
 * Each then mixes taps in the app with arrangements made on the server: top-ups, forced failures,
 * SMS codes read back, and a second user acting through the API. Screens are told apart by the
 * simple class name of host.top(), and views are found by id or by shown text; dialogs, popups and
 * toasts are read from Robolectric's shadows. Answers come late, so most checks are host.waitFor
 * conditions polled until true, and uid() reads the signed-in user from the app's prefs, so every
 * arrangement keyed by it follows a sign-in.
 */
package com.gartavel.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.find.bean.RedBeanListBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Wallet and find jobs (W1, W3-W7, F1-F13) from the app's start against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletFindJobsTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own AppHost
     * and starts from home().
     */
    private final AppHost host = new AppHost();

    /** From the app's start, signed in on the login screen the find tab opens for a visitor. */
    private void signIn(String phone) {
        host.home();
        host.click(R.id.layoutFind);
        host.login(phone);
    }

    /** Home, find tab (login first), the hall on top. */
    private void findTab(String phone) {
        signIn(phone);
        // The first find tap in signIn was answered with the login screen; once signed in, tapping
        // find again is what brings up the envelope hall.
        host.click(R.id.layoutFind);
    }

    /** Taps the shown view with this text (or its nearest clickable parent) on the top screen. */
    private void tap(String text) {
        android.view.View v = find(host.top().getWindow().getDecorView(), text);
        // No match fails with the top screen and its view tree in the message; wallet() catches
        // exactly this AssertionError to retry a tap whose cell was replaced.
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + host.top() + "\n" + AppHost.tree(host.top()));
        }
        host.tap(v);
    }

    private static android.view.View find(android.view.View v, String text) {
        // Null when no view under v matches, which tap turns into an error and shows turns into
        // false.
        return AppHost.find(v, AppHost.showing(text));
    }

    private boolean shows(String text) {
        return host.top() != null && find(host.top().getWindow().getDecorView(), text) != null;
    }

    /** The hall scrolled, as a finger would, until the seeded envelope shows (envelopes paid later come above it). */
    private void seededEnvelopeShows() {
        // waitFor calls this lambda until it returns true, so each round in which the envelope is
        // not yet on screen scrolls the hall 300 px further: an envelope 900 px down shows after
        // about three rounds.
        host.waitFor(() -> {
            android.view.View hall = host.top().findViewById(R.id.activity_redenvelopehall_rv);
            // hall is null while another screen is on top, so those rounds only check the text
            // without scrolling.
            if (hall != null && !shows("恭喜发财")) {
                hall.scrollBy(0, 300);
            }
            return shows("恭喜发财");
        });
        // The wait has just seen the text shown, so find does not return null here.
        host.reach(find(host.top().getWindow().getDecorView(), "恭喜发财"));
    }

    /** The user tab's wallet tool. */
    private void wallet(String phone) {
        signIn(phone);
        host.click(R.id.layoutUser);
        // the tab rebuilds its tools grid when the user's data answers: a tap on a cell it has just replaced is tried again
        host.waitFor(() -> {
            try {
                // The label comes from the app's own string resource, so the match follows the
                // text the app shows under the test's locale.
                tap(RuntimeEnvironment.getApplication().getString(R.string.person_wallet));
                return true;
            } catch (AssertionError replaced) {
                return false;
            }
        });
        // A tap can land on a cell just before it is replaced, so a tap without error does not
        // prove the wallet opened; this wait does.
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("WalletActivity"));
    }

    /** Whether the sign-in calendar marks this day of the shown month as signed. */
    private boolean marked(int day) {
        android.view.ViewGroup calendar = host.top().findViewById(R.id.activity_find_signin_redbean_calendar);
        for (int i = 0; i < calendar.getChildCount(); i++) {
            android.view.View cell = calendar.getChildAt(i);
            android.widget.TextView text = cell.findViewById(R.id.layout_signin_calendar_adapter_text);
            // Only cells present as children of the calendar are searched: for day 7 a cell counts
            // when its text is exactly "7" and its mark image is VISIBLE, a "7" with a hidden
            // image lets the search go on, and false comes only after every child.
            if (String.valueOf(day).equals(text.getText().toString())
                    && cell.findViewById(R.id.layout_signin_calendar_adapter_img).getVisibility() == android.view.View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void f10SignInOncePerDayMarksTheCalendar() {
        findTab("13900007004");
        host.click(R.id.activity_redenvelopehall_red);
        assertEquals("FindSigninActivity", host.top().getClass().getSimpleName());
        host.waitFor(() -> "您今天还没有签到哦".equals(host.text(R.id.activity_find_signin_remind)));
        // Today's day of the month, from the test machine's clock, picks the calendar cell the
        // sign-in should mark.
        int today = java.time.LocalDate.now().getDayOfMonth();
        assertTrue(!marked(today));
        host.click(R.id.activity_find_signin_redbean_signin);
        host.waitFor(() -> "您今天已经签到了".equals(host.text(R.id.activity_find_signin_remind)));
        assertEquals("签到成功，获得10红豆", toast());
        // The count goes to exactly the 10 beans the toast names.
        host.assertShows(R.id.activity_find_signin_redbean_num, "10");
        // The calendar mark may be drawn after the text changes, so it is awaited rather than
        // asserted at once.
        host.waitFor(() -> marked(today));
        // A second tap on the same day is refused with a toast and leaves the count at 10: one
        // sign-in per day.
        host.click(R.id.activity_find_signin_redbean_signin);
        host.waitFor(() -> "今天已经签到过了".equals(toast()));
        host.assertShows(R.id.activity_find_signin_redbean_num, "10");
    }

    @Test
    public void f12RedBeanMallRefusesAnExchangeBeyondTheBeans() {
        findTab("13900007007");
        host.click(R.id.activity_redenvelopehall_red);
        host.click(R.id.activity_find_signin_redbean_signin);
        host.waitFor(() -> "10".equals(host.text(R.id.activity_find_signin_redbean_num)));
        host.click(R.id.activity_find_signin_exchange);
        // Waiting also for the mall's own bean count of 10 means the refusal below is judged
        // against a loaded balance.
        host.waitFor(() -> shows("红豆换：纸巾一提") && "10".equals(host.text(R.id.activity_redbean_exchange_redbean)));
        tap("红豆换：纸巾一提");
        assertEquals("RedBeanExchangeShopDetailsActivity", host.top().getClass().getSimpleName());
        host.waitFor(() -> "红豆换：纸巾一提".equals(host.text(R.id.activity_redbean_exchange_shop_detail_title)));
        host.click(R.id.activity_redbean_exchange_shop_detail_but);
        host.tap(dialog().findViewById(R.id.layout_exchange_redbeanprize_dialog_determine));
        // The refusal is shown as a toast saying the beans are too few.
        host.waitFor(() -> "红豆不足".equals(toast()));
    }

    /** Taps a view that ends the screen, and hands its result to the screen below as Android does. */
    private void clickBack(int id) {
        clickBack(host.top().findViewById(id));
    }

    private void clickBack(android.view.View view) {
        // The finishing screen is captured before the tap, since after it host.top() is already
        // the screen below.
        Activity done = host.top();
        host.tap(view);
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(done);
        // The result code and intent set by the finished screen are read from its shadow and given
        // to the new top screen; receiveResult looks up the request code from done's intent, which
        // must be the intent the lower screen started it with.
        org.robolectric.Shadows.shadowOf(host.top()).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // settle lets whatever the lower screen sets going on receiving the result run before the
        // caller checks the screen.
        host.settle();
    }

    /** One picture in the device's gallery (MediaStore), as the picker lists them. */
    private static String galleryImage() throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "shop.png");
        // An 8x8 bitmap compressed to PNG gives a real image file at a path the picker can list.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(f));
        String path = f.getAbsolutePath();
        // path must be set before the provider is created, since every query the provider answers
        // reads this static field.
        Gallery.path = path;
        // Registering Gallery under MediaStore's authority makes the app's media store queries
        // land on it.
        org.robolectric.Robolectric.buildContentProvider(Gallery.class).create(android.provider.MediaStore.AUTHORITY);
        // Granted on the shadow application, these permissions make the app's permission checks
        // pass, so the picker opens without asking.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        return path;
    }

    /** The device's media store with one picture in it. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; it holds whatever the last
         * galleryImage call wrote.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the item at this position of the list in the latest dialog. */
    private void tapDialogItem(int listId, int position) {
        android.support.v7.widget.RecyclerView list = dialog().findViewById(listId);
        // The row must already be laid out, since findViewHolderForAdapterPosition gives null for
        // a position that is not, so callers first wait for the dialog's list.
        host.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void f9f7f8f2f6AdCreatedThenEnvelopePaidFromWalletShowsInHallAndIsShared() throws Exception {
        wallet("13900007005");
        // Money goes in on the server only after sign-in, as uid() needs the stored user; this 50
        // is the balance the envelope form shows below.
        AppHost.server().topUp(uid(), 50);
        setPassword("13900007005", "112233", false);
        host.click(R.id.wallet_ic_white_back);
        host.click(R.id.layoutFind);
        host.click(R.id.activity_redenvelopehall_send_red_envelopes);
        host.waitFor(() -> "余额：￥50.0".equals(host.text(R.id.activity_handout_redenvelopes_balance)));
        // no advertisement yet: the dialog's only entry adds one (F9)
        host.click(R.id.activity_handout_redenvelopes_advertisement_ll);
        host.waitFor(() -> dialog().findViewById(R.id.dialog_recyclerview) != null);
        tapDialogItem(R.id.dialog_recyclerview, 0);
        assertEquals("AddAdvertisementActivity", host.top().getClass().getSimpleName());
        // The gallery must hold the picture before the picker opens and queries it; the picker
        // entry is then found by the absolute path returned.
        String image = galleryImage();
        host.click(R.id.activity_add_advertisement_choiceimg);
        tap(image);
        // The picker's OK button, counting one picture chosen, ends the picker; clickBack carries
        // its result to the ad form below.
        clickBack(find(host.top().getWindow().getDecorView(), "OK (1/9)"));
        host.type(R.id.activity_add_advertisement_title, "开业大吉");
        host.type(R.id.activity_add_advertisement_content, "全场八折");
        host.click(R.id.activity_add_advertisement_but);
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("HandOutRedEnvelopesActivity"));
        host.click(R.id.activity_handout_redenvelopes_advertisement_ll);
        // isShown is checked too, so the list is used only once this dialog is actually on screen.
        host.waitFor(() -> dialog().findViewById(R.id.dialog_recyclerview) != null && dialog().isShown());
        tapDialogItem(R.id.dialog_recyclerview, 0);
        host.tap(dialog().findViewById(R.id.selective_advertising_but));
        host.assertShows(R.id.activity_handout_redenvelopes_advertisement, "开业大吉");
        host.type(R.id.activity_handout_redenvelopes_money, "20");
        host.type(R.id.activity_handout_redenvelopes_number, "2");
        host.type(R.id.activity_handout_redenvelopes_comments, "新店红包");
        host.click(R.id.activity_handout_redenvelopes_but);
        // The pay button asks for the payment password, set just above, on a popup keypad.
        keys(popup(), "112233");
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("SendSuccessRedEnvelopesActivity"));
        // The server balance drops from 50 to 30 by the 20 paid into the envelope.
        assertEquals(30.0, AppHost.server().balance(uid()), 0.001);
        host.click(R.id.activity_sendsuccess_redenvelopes_return);
        host.waitFor(() -> shows("新店红包"));
        // F2, F6: the sender's own envelope is not theirs to grab; they are offered to share it
        tap("新店红包");
        host.waitFor(() -> dialog().findViewById(R.id.layout_redenvelope_balance_dialog_but) != null && dialog().isShown());
        host.tap(dialog().findViewById(R.id.layout_redenvelope_balance_dialog_but));
        // The latest AlertDialog holds the share choices; its first item is taken, and success
        // comes back as a toast.
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        host.waitFor(() -> "分享成功".equals(toast()));
    }

    private static android.view.View dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Never null: with no dialog yet it gives a fresh empty View whose findViewById returns
        // null, so waits on dialog content keep polling instead of throwing.
        return d == null ? new android.view.View(RuntimeEnvironment.getApplication()) : d.getWindow().getDecorView();
    }

    private static android.view.View popup() {
        // The payment keypad comes up in a PopupWindow, whose content view holds the gv_keybord
        // grid that keys() taps.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static int uid() {
        // The id comes from the user the app stored at sign-in, so this works only after signing
        // in, and every call here follows one.
        return Integer.parseInt(new UserPrefs(RuntimeEnvironment.getApplication()).getUser().id);
    }

    @Test
    public void w5w6w4WithdrawToWechatWithFeeShowsInRecordsAndHistory() {
        wallet("13900007003");
        AppHost.server().topUp(uid(), 100);
        setPassword("13900007003", "246810", false);
        host.waitFor(() -> "100.00".equals(host.text(R.id.tvMyAmount)));
        host.click(R.id.llWithDraw);
        host.click(R.id.activity_cash_withdrawal_30sub);
        host.click(R.id.activity_cash_withdrawal_wxsub);
        android.view.View confirm = dialog();
        // The fee shown is 2% of the withdrawal: 30 × 0.02 = 0.6.
        assertEquals("0.6", ((android.widget.TextView) confirm.findViewById(R.id.dialog_cash_service_charge_amount)).getText().toString());
        host.tap(confirm.findViewById(R.id.llOk));
        keys(popup(), "246810");
        // 30 plus the 0.6 fee leave 100 − 30.6 = 69.40, both on screen and on the server.
        host.waitFor(() -> "69.40".equals(host.text(R.id.activity_cash_withdrawal_money)));
        assertEquals(69.40, AppHost.server().balance(uid()), 0.001);
        host.click(R.id.activity_cash_withdrawal_more);
        host.waitFor(() -> shows("30.00"));
        host.click(R.id.activity_withdrawal_record_back);
        host.click(R.id.activity_cash_withdrawal_back);
        // The ten top-ups of 1 are newer than the withdrawal and the first 100, so with them
        // filling a first page, the -30.60 entry and the 100.00 top-up are reached only by loading
        // more.
        for (int i = 0; i < 10; i++) {
            AppHost.server().topUp(uid(), 1); // a first page of newer entries
        }
        host.click(R.id.ll_financial);
        host.waitFor(() -> shows("1.00"));
        // -30.60 is the withdrawal with its fee, 30 × 1.02, booked as one negative entry.
        assertFalse(shows("-30.60"));
        android.view.View history = host.top().findViewById(R.id.activity_wallet_history_ptr);
        AppHost.server().failNext("transactions/0"); // the first load-more fails; the next pull asks for that page again
        host.waitFor(() -> {
            host.drag(history, -history.getHeight() / 2); // scrolls to the end, then pulls up for the next page
            return shows("-30.60");
        });
        // False means the forced failure was used up, so a load-more request did fail before the
        // page was asked for again.
        assertFalse(AppHost.server().failPending("transactions/0"));
        // The page asked for again brings the withdrawal's label and the first 100.00 top-up with
        // it.
        assertTrue(shows("提现") && shows("100.00"));
        // the expense tab lists the withdrawal alone, the income tab the top-ups alone
        android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) host.top().findViewById(R.id.activity_wallet_history_tablayout)).getChildAt(0);
        strip.getChildAt(2).performClick(); // a tab takes its tap in performClick, with no click listener
        host.waitFor(() -> shows("-30.60") && !shows("1.00"));
        strip.getChildAt(1).performClick();
        host.waitFor(() -> shows("1.00") && !shows("-30.60"));
    }

    @Test
    public void w5CustomAmountTypedAgainIsTheOneConfirmed() {
        wallet("13900007082");
        AppHost.server().topUp(uid(), 300);
        setPassword("13900007082", "246810", false);
        host.waitFor(() -> "300.00".equals(host.text(R.id.tvMyAmount)));
        host.click(R.id.llWithDraw);
        host.click(R.id.activity_cash_withdrawal_zdysub);
        host.type(R.id.activity_cash_withdrawal_money_edtext, "150");
        host.click(R.id.activity_cash_withdrawal_wxsub);
        // The confirmation shows the typed 150 as 150.0.
        assertEquals("150.0", ((android.widget.TextView) dialog().findViewById(R.id.dialog_cash_withdrawal_amount)).getText().toString());
        host.tap(dialog().findViewById(R.id.llCancel));
        host.type(R.id.activity_cash_withdrawal_money_edtext, "200");
        host.click(R.id.activity_cash_withdrawal_wxsub);
        // After retyping, the dialog must show 200.0, not the first 150.0.
        assertEquals("200.0", ((android.widget.TextView) dialog().findViewById(R.id.dialog_cash_withdrawal_amount)).getText().toString());
    }

    private static String alipayAccount() {
        // Read from the app's wallet prefs on the phone, so the waits on it end only once the app
        // has stored the account.
        return new com.gartavel.shop.module.account.prefs.WalletPrefs(RuntimeEnvironment.getApplication()).getWallet().zfbaccount;
    }

    @Test
    public void w7AlipayAccountRegisteredShownAndChangedWithCode() {
        wallet("13900007006");
        host.click(R.id.activity_applicationmaterials_ll);
        assertEquals("ApplicationMaterialsActivity", host.top().getClass().getSimpleName());
        host.type(R.id.activity_materials_name, "张三");
        host.type(R.id.activity_materials_number, "zs@example.com");
        host.click(R.id.alipay_apply_sub);
        host.waitFor(() -> "zs@example.com".equals(alipayAccount()));
        host.click(R.id.activity_applicationmaterials_ll);
        host.waitFor(() -> "zs@example.com".equals(host.text(R.id.activity_materials_number)));
        host.assertShows(R.id.activity_materials_name, "张三");
        // With an account on record, submit now leads to the update screen instead of saving.
        host.click(R.id.alipay_apply_sub);
        assertEquals("UpdateApplicationMaterialsActivity", host.top().getClass().getSimpleName());
        host.type(R.id.activity_materials_name, "李四");
        host.type(R.id.activity_materials_number, "ls@example.com");
        // A change, unlike the first registration, needs the SMS code sent to the signed-in phone.
        host.click(R.id.tvSendCode);
        host.waitFor(() -> AppHost.server().lastCode("13900007006") != null);
        host.type(R.id.etCode, AppHost.server().lastCode("13900007006"));
        host.click(R.id.alipay_apply_sub);
        host.waitFor(() -> "ls@example.com".equals(alipayAccount()));
        host.click(R.id.activity_applicationmaterials_ll);
        host.waitFor(() -> "李四".equals(host.text(R.id.activity_materials_name)));
    }

    @Test
    public void f1f2f3f4HallEnvelopeGrabbedThroughItsAd() {
        findTab("13900007001");
        seededEnvelopeShows();
        host.waitFor(() -> "0".equals(host.text(R.id.activity_redenvelopehall_my_packet_count)));
        tap("恭喜发财");
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("RobRedEnvelopesActivity"));
        host.assertShows(R.id.activity_rob_redenvelopes_name, "来自小林的红包");
        host.click(R.id.activity_rob_redenvelopes_qiang);
        assertEquals("RedEnvelopeAdvertisementActivity", host.top().getClass().getSimpleName());
        host.waitFor(() -> "成功抢到红包".equals(host.text(R.id.activity_redenvelopes_advertisement_title)));
        host.waitFor(() -> shows("鲜果铺开业"));
        // The account was new, so after the grab its server balance equals the amount the ad
        // screen shows.
        double got = Double.parseDouble(host.text(R.id.activity_rob_redenvelopes_content));
        assertEquals(got, AppHost.server().balance(uid()), 0.001);
        // Six seconds on the app's clock run out the ad's countdown, after which its button ends
        // the screen.
        host.advance(6000);
        clickBack(R.id.activity_rob_redenvelopes_jsq);
        host.waitFor(() -> host.top().findViewById(R.id.layoutFind) != null);
        host.waitFor(() -> "1".equals(host.text(R.id.activity_redenvelopehall_my_packet_count)));
    }

    /** Taps the digits on the virtual keyboard (grid positions 0-8 are 1-9, 10 is 0). */
    private void keys(String digits) {
        keys(host.top().getWindow().getDecorView(), digits);
    }

    private void keys(android.view.View root, String digits) {
        android.widget.GridView grid = root.findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) {
            // '1' to '9' map to grid positions 0 to 8 and '0' to 10, so "246810" taps 1, 3, 5, 7,
            // 0 and 10.
            int pos = c == '0' ? 10 : c - '1';
            // Position and id are both pos; when that cell is not laid out, the click is still
            // sent with a null view.
            grid.performItemClick(grid.getChildCount() > pos ? grid.getChildAt(pos) : null, pos, pos);
        }
        // The host settles once after all digits, so whatever the last digit triggers runs before
        // the caller goes on.
        host.settle();
    }

    private static String toast() {
        // Only the latest toast is read, so checks call this right after the step that raises the
        // toast they expect.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** From the wallet: password with an SMS code (a wrong one first, if asked, which is refused). */
    private void setPassword(String phone, String password, boolean wrongCodeFirst) {
        host.click(R.id.llPassword);
        assertEquals("SetPasswordActivity", host.top().getClass().getSimpleName());
        // The new password is typed on the set-password screen's own keypad, found from the top
        // screen's decor view.
        keys(password);
        host.click(R.id.tvSendCode);
        // The server records each code it sends, and the code is read back from there once the
        // request has arrived.
        host.waitFor(() -> AppHost.server().lastCode(phone) != null);
        String code = AppHost.server().lastCode(phone);
        if (wrongCodeFirst) {
            // The wrong code always differs from the real one: 000000, or 000001 when the real
            // code is 000000.
            host.type(R.id.etCode, code.equals("000000") ? "000001" : "000000");
            host.click(R.id.tvSetPassword);
            host.waitFor(() -> "验证码错误".equals(toast()));
        }
        host.type(R.id.etCode, code);
        host.click(R.id.tvSetPassword);
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("WalletActivity"));
        assertEquals("设置密码成功", toast());
    }

    @Test
    public void w1w3SetPasswordThenWithdrawOpens() {
        wallet("13900007002");
        host.waitFor(() -> !host.text(R.id.tvMyAmount).isEmpty());
        host.assertShows(R.id.tvMyAmount, "0.00");
        host.click(R.id.llWithDraw);
        // Without a payment password the withdraw entry does not open; it only toasts a warning.
        assertEquals("您未设置支付密码，无法进行提现操作", toast());
        setPassword("13900007002", "135790", true);
        // the phone keeps no readable copy of the password
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).getAll().containsValue("135790"));
        host.click(R.id.llWithDraw);
        assertEquals("CashWithdrawalActivity", host.top().getClass().getSimpleName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h640dp") // a phone tall enough for the success screen's buttons
    public void f5AGrabbedEnvelopeReopensOnWhoGrabbedIt() {
        findTab("13900007080");
        seededEnvelopeShows();
        tap("恭喜发财");
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("RobRedEnvelopesActivity"));
        host.click(R.id.activity_rob_redenvelopes_qiang);
        host.waitFor(() -> "成功抢到红包".equals(host.text(R.id.activity_redenvelopes_advertisement_title)));
        String got = host.text(R.id.activity_rob_redenvelopes_content);
        host.advance(6000);
        clickBack(R.id.activity_rob_redenvelopes_jsq);
        host.waitFor(() -> host.top().findViewById(R.id.layoutFind) != null);
        seededEnvelopeShows();
        tap("恭喜发财");
        // Tapping an envelope already grabbed opens the success screen instead of the grab screen.
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("RobRedEnvelopesSuccessActivity"));
        // The list names the grabber, shown as 用户7080, with the same amount as the ad screen gave.
        host.waitFor(() -> got.equals(host.text(R.id.activity_rob_redenvelopes_success_robmoeny)) && shows("用户7080"));
        assertTrue(shows(got) && host.text(R.id.activity_rob_redenvelopes_success_surplus).endsWith("/10.00元"));
        // the envelope's ad again, with the amount known: no grab and no countdown, straight back
        host.click(R.id.activity_rob_redenvelopes_success_reture);
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("RedEnvelopeAdvertisementActivity"));
        host.assertShows(R.id.activity_rob_redenvelopes_content, got);
        host.assertShows(R.id.activity_rob_redenvelopes_jsq, "返回红包大厅");
        host.click(R.id.activity_rob_redenvelopes_jsq);
        host.waitFor(() -> host.top().getClass().getSimpleName().equals("RobRedEnvelopesSuccessActivity"));
    }

    /** Waits out the screen's guard against double taps (500 ms of the real clock). */
    private void pause() {
        // System.currentTimeMillis is the real clock, so only real time passing ends this wait:
        // 550 ms, 50 more than the guard's 500.
        long t = System.currentTimeMillis();
        host.waitFor(() -> System.currentTimeMillis() - t > 550);
    }

    @Test
    public void f11f13SignInShopGiftNeedsTheStreakThenShowsInTheRecords() {
        findTab("13900007081");
        // Two earlier days signed in a row are recorded on the server for this user before the
        // sign-in screen loads.
        AppHost.server().signedInBefore(uid(), 2);
        host.click(R.id.activity_redenvelopehall_red);
        host.waitFor(() -> shows("连续签到3天"));
        // two days signed in a row: one short of the gift, which lies below the calendar
        host.reach(find(host.top().getWindow().getDecorView(), "连续签到3天"));
        tap("连续签到3天");
        host.waitFor(() -> "连续签到礼：保温杯".equals(host.text(R.id.activity_redbean_exchange_shop_detail_title)));
        host.click(R.id.activity_redbean_exchange_shop_detail_but);
        host.tap(dialog().findViewById(R.id.layout_exchange_redbeanprize_dialog_determine));
        // Two days are one short of the three the gift needs, so the exchange is refused.
        host.waitFor(() -> "连续签到天数不足".equals(toast()));
        // The back tap follows another tap on this screen, so the double-tap guard is waited out
        // first.
        pause();
        host.click(R.id.activity_redbean_exchange_shop_detail_back);
        host.reach(host.top().findViewById(R.id.activity_find_signin_redbean_signin));
        // Signing in today makes the streak three, enough for the gift.
        host.click(R.id.activity_find_signin_redbean_signin);
        host.waitFor(() -> "您今天已经签到了".equals(host.text(R.id.activity_find_signin_remind)));
        host.reach(find(host.top().getWindow().getDecorView(), "连续签到3天"));
        tap("连续签到3天");
        host.waitFor(() -> "连续签到礼：保温杯".equals(host.text(R.id.activity_redbean_exchange_shop_detail_title)));
        host.click(R.id.activity_redbean_exchange_shop_detail_but);
        host.tap(dialog().findViewById(R.id.layout_exchange_redbeanprize_dialog_determine));
        host.waitFor(() -> dialog().findViewById(R.id.layout_exchange_redbeanprize_address_dialog_but) != null);
        android.view.View form = dialog();
        ((android.widget.TextView) form.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_name)).setText("赵六");
        ((android.widget.TextView) form.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_tel)).setText("13900007081");
        ((android.widget.TextView) form.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_address)).setText("人民路9号");
        host.tap(form.findViewById(R.id.layout_exchange_redbeanprize_address_dialog_but));
        host.waitFor(() -> dialog().findViewById(R.id.layout_exchange_redbeanprize_gotorecord_dialog_but) != null);
        host.tap(dialog().findViewById(R.id.layout_exchange_redbeanprize_gotorecord_dialog_but));
        assertEquals("RedBeanExchangeRecordActivity", host.top().getClass().getSimpleName());
        host.waitFor(() -> shows("连续签到礼：保温杯") && shows("兑换成功"));
        tap("连续签到礼：保温杯");
        host.waitFor(() -> "恭喜您兑换成功啦".equals(host.text(R.id.activity_redbean_exchange_detail_statetext)));
        assertTrue(host.text(R.id.activity_redbean_exchange_detail_order).startsWith("HD"));
    }

    /** The envelope bound to the hall's row that shows this text. */
    private RedBeanListBean.DataBean row(String text) {
        android.view.View v = find(host.top().getWindow().getDecorView(), text);
        // Climbs from the text view through its parents to the row the adapter tagged with its
        // envelope; the text must lie inside a hall row.
        while (!(v.getTag() instanceof RedBeanListBean.DataBean)) {
            v = (android.view.View) v.getParent();
        }
        return (RedBeanListBean.DataBean) v.getTag();
    }

    /** Signs in, then opens the app again signed in, so that the splash connects to IM. */
    private void signInConnected(String phone) {
        signIn(phone);
        // Opening the app again while signed in runs the splash; the wait ends when RongYunPrefs
        // report a login.
        host.launch();
        host.waitFor(() -> new com.gartavel.shop.module.account.prefs.RongYunPrefs(RuntimeEnvironment.getApplication()).isLoggedIn());
        host.advance(5000);
    }

    /** User b, on another phone: signs up, sets a payment password and pays an envelope of 2 (八方来财); returns b's token. */
    private static String handOutElsewhere(String b) {
        // User b works only through the API, with no app screens: a code request, then a sign-in
        // with that code, which makes the account.
        AppHost.api(null, "POST", "verification-codes", "phone=" + b);
        JsonObject in = AppHost.api(null, "POST", "authorizations", "username=" + b + "&verification_code=" + AppHost.server().lastCode(b));
        String token = in.get("access_token").getAsString();
        // The 10 is put in under the id from the sign-in answer and pays for the envelope of 2.
        AppHost.server().topUp(in.getAsJsonObject("data").get("id").getAsInt(), 10);
        // Setting the wallet password checks an SMS code of its own, so another code is requested
        // and read back.
        AppHost.api(token, "POST", "verification-codes", "phone=" + b);
        AppHost.api(token, "PATCH", "wallet", "password=123456&verification_code=" + AppHost.server().lastCode(b));
        String ad = AppHost.api(token, "POST", "advertising", "title=B").getAsJsonObject("data").get("id").getAsString();
        AppHost.api(token, "POST", "red-packet-create", "red_cost=2&red_amount=2&password=123456&leave_word=八方来财&advertisings_id=" + ad);
        return token;
    }

    @Test
    public void f1HallThatFailedToLoadStillShowsANewEnvelope() {
        signInConnected("13900008012");
        AppHost.server().failNext("red-packet-history");
        host.click(R.id.layoutFind);
        // failPending turning false means the failure was used up, so the hall's load has come and
        // failed.
        host.waitFor(() -> !AppHost.server().failPending("red-packet-history"));
        assertFalse(shows("恭喜发财"));
        handOutElsewhere("13900008013");
        // The list failed to load, yet b's new envelope still reaches the hall.
        host.waitFor(() -> shows("八方来财"));
    }

    @Test
    public void f1HallFollowsAnotherUsersEnvelopeAndGrabLive() throws Exception {
        signInConnected("13900008010");
        host.click(R.id.layoutFind);
        seededEnvelopeShows();
        // user B, on another phone: pays an envelope, then grabs the seeded one
        String token = handOutElsewhere("13900008011");
        android.support.v7.widget.RecyclerView hall = host.top().findViewById(R.id.activity_redenvelopehall_rv);
        host.waitFor(() -> {
            // Each round scrolls back to the top and checks that the first row's tag is the very
            // bean row() finds for 八方来财, so the new envelope must be first and not merely present.
            hall.scrollToPosition(0);
            android.support.v7.widget.RecyclerView.ViewHolder top = hall.findViewHolderForAdapterPosition(0);
            return top != null && shows("八方来财") && row("八方来财") == top.itemView.getTag();
        });
        assertTrue(shows("用户8011"));
        // a second one goes above it: the rows below move down, none is lost
        handOutElsewhere("13900008014");
        host.waitFor(() -> shows("用户8014"));
        assertTrue(shows("用户8011"));
        // After the second envelope went above it, row() still finds b's first envelope with a
        // remain of 2.
        assertEquals(2, row("八方来财").getRed_remain());
        seededEnvelopeShows();
        // Remain of the seeded envelope before b's grab; the grab through the API must bring it
        // down by one, for example from 6 to 5, with no tap in the app.
        int left = row("恭喜发财").getRed_remain();
        AppHost.api(token, "GET", "red-packet-gain?red_packet_id=" + row("恭喜发财").getRed_id(), "");
        host.waitFor(() -> row("恭喜发财").getRed_remain() == left - 1);
    }
}
