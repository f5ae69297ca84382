/*
 * Runs the launch, home and login flows through Robolectric by way of AppHost. AppHost.api and
 * AppHost.server set up or check server-side state that the screens don't show. Tests launch the
 * app or open home, advance the clock past the splash and other delays, and check the top activity
 * by simple class name, along with toasts, dialogs, popups and saved preferences. homeLoggedIn
 * signs in through the cart tab's login redirect, and bannerPage waits for the banner's pages and
 * swipes to one. After every test the user id held in UserSession is reset.
 */
package com.gartavel.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartavel.constants.UserSession;
import com.gartavel.shop.module.account.bean.UserBean;
import com.gartavel.shop.module.account.prefs.RongYunPrefs;
import com.gartavel.shop.module.account.prefs.TokenPrefs;
import com.gartavel.shop.module.account.prefs.UserPrefs;
import com.gartavel.shop.module.shopcart.cart.ShoppingCartFragment;
import com.gartavel.stub.api.ApiServer;
import com.gartavel.utils.ApkDownloader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Start and home (S1-S9) and log in (L1, L2), from the launcher, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final AppHost host = new AppHost();
    /**
     * The Robolectric application of the current test. Its preferences and shadows are read
     * directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The cart count lives in a static field, which outlives this test's app. */
    @After
    public void clearCartCount() {
        // Puts the singleton session's user id back to 0, so the next test doesn't start with this
        // test's user.
        UserSession.getInstance().setUserId(0);
    }

    private String name(Activity a) {
        return a.getClass().getSimpleName();
    }

    /** Home, then the cart tab asks for a login, which signs the phone in and returns to the tabs. */
    private Activity homeLoggedIn(String phone) {
        host.home();
        host.click(R.id.layoutShopcart);
        host.login(phone);
        // After login the host returns to the tabs activity, which becomes the result.
        return host.top();
    }

    private void typingPause() {
        long typed = System.currentTimeMillis();
        // Waits on the wall clock, not the scheduler, until more than 500 ms have passed since the
        // text was typed.
        host.waitFor(() -> System.currentTimeMillis() - typed > 500);
    }

    private View bannerPage(int index) {
        ViewGroup banner = host.top().findViewById(R.id.sing_headerBanner);
        // The pager must already hold more than index pages. For example, index 1 needs two pages
        // before page 1 can be reached.
        host.waitFor(() -> ((ViewPager) banner.getChildAt(0)).getChildCount() > index);
        AppHost.swipeTo((ViewPager) banner.getChildAt(0), index);
        return ((ViewPager) banner.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void s1_findAndCartTabsNeedLoginCartShowsBadge() {
        Activity main = host.home();
        host.click(R.id.layoutFind);
        assertEquals("LoginActivity", name(host.top()));
        // Backing out of the login screen returns to the tabs.
        host.top().onBackPressed();
        host.settle();
        host.click(R.id.layoutShopcart);
        host.login("13900001001");
        assertEquals(main, host.top());
        // Adds 2 of SKU 101 to the cart through the API, outside the UI. Advancing 400 ms lets the
        // app pick up the change.
        AppHost.api("POST", "cart", "sku_id=101&amount=2");
        host.advance(400);
        host.click(R.id.layoutShopcart);
        boolean cartShown = false;
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            // True once any fragment is the cart fragment and visible.
            cartShown |= f instanceof ShoppingCartFragment && f.isVisible();
        }
        assertTrue(cartShown);
        host.waitFor(() -> "2".equals(host.text(R.id.bvShopcartNum)));
    }

    @Test
    public void s1_backTwiceClosesEveryScreen() {
        Activity main = host.home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press only shows the press-again toast and keeps the activity open.
        assertEquals(app.getString(R.string.main_press_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // Exiting leaves a "first_time" value in the "count" preferences.
        assertNotNull(app.getSharedPreferences("count", Context.MODE_PRIVATE).getString("first_time", null));
    }

    @Test
    public void s2_splashCountsDownAndConnectsIm() {
        homeLoggedIn("13900001002");
        Activity splash = host.launch();
        assertEquals("AdvertisementActivity", name(splash));
        // A signed-in launch connects to the IM service, which shows in RongYunPrefs.
        host.waitFor(() -> new RongYunPrefs(app).isLoggedIn());
        host.advance(2000);
        // At 2000 ms the countdown hasn't ended, so the splash is still on top.
        assertEquals(splash, host.top());
        host.advance(3000);
        // By 5000 ms in total the splash has given way to the main tabs.
        assertEquals("MainActivityTab", name(host.top()));
    }

    @Test
    public void s3_firstRunGuideShowsOnce() {
        host.launch();
        host.advance(5000);
        // On a first run the splash leads to the guide.
        assertEquals("BootActivity", name(host.top()));
        ((ViewPager) host.top().findViewById(R.id.vp_guide)).setCurrentItem(3);
        host.click(R.id.start_iv);
        assertEquals("MainActivityTab", name(host.top()));
        // Finishing the guide stores count 1, so the second launch goes straight to the main tabs.
        assertEquals(1, app.getSharedPreferences("count", Context.MODE_PRIVATE).getInt("count", 0));
        host.launch();
        host.advance(5000);
        assertEquals("MainActivityTab", name(host.top()));
    }

    @Test
    public void s4_updateDialogOnlyWhenVersionDiffers() throws Exception {
        host.home();
        // Loading a banner page shows home is up. With matching versions, no dialog has appeared.
        bannerPage(1);
        assertNull(ShadowDialog.getLatestDialog());
        // Changes the installed version name so it differs from the one the server reports.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0";
        host.launch();
        host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHost.tree(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.update_title)));
        // 立即更新: the apk is downloaded from the server, then handed to the installer
        File apk = ApkDownloader.getApkFile(app);
        host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent install = null;
        // Polls every 20 ms for up to 10 s of real time, because the download runs off the main
        // thread.
        for (long end = System.currentTimeMillis() + 10_000; install == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle(); // not host.settle(), which takes the installer's intent off
            install = shadowOf(app).getNextStartedActivity();
        }
        // The saved file must hold exactly the bytes the server served.
        assertArrayEquals(ApiServer.APK, Files.readAllBytes(apk.toPath()));
        assertNotNull(install);
        // The installer receives the file through the FileProvider authority, not as a raw file
        // path.
        assertEquals(FileProvider.getUriForFile(app, "com.gartavel.shop.fileprovider", apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void s5_locationIsReportedToServer() throws Exception {
        grantStartPermissions();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // Enables the network provider and gives it a last-known fix at the set coordinates.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        homeLoggedIn("13900001005");
        // Before the launch, the server has no position marked for this user.
        assertFalse(isPosition().contains("\"status\":true"));
        host.launch();
        // Advancing 600 ms lets the launch start its location report.
        host.advance(600);
        host.waitFor(() -> isPosition().contains("\"status\":true"));
        // The reported record carries the place name the server resolved.
        assertTrue(isPosition().contains("上海"));
    }

    private void grantStartPermissions() {
        // Granting these permissions up front lets the start flow skip its permission prompts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private String isPosition() {
        return AppHost.api("GET", "is_position", "").toString();
    }

    @Test
    public void s6_wechatLoginPromptOnFirstLaunchOnly() {
        grantStartPermissions();
        host.home();
        // On the first home visit the WeChat login prompt shows after a short delay.
        host.advance(600);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals(app.getString(R.string.wechat_login_desc),
                ((TextView) popup.getContentView().findViewById(R.id.tvDesc)).getText().toString());
        // Choosing phone login closes the prompt and opens the login screen.
        host.tap(popup.getContentView().findViewById(R.id.tvPhoneLogin));
        assertFalse(popup.isShowing());
        assertEquals("LoginActivity", name(host.top()));
        host.top().finish();
        host.launch();
        host.advance(5600);
        // After a relaunch, the latest popup is still the first one, so no new prompt was shown.
        assertEquals(popup, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void s7_homeTabShowsBannerAndOrderHall() {
        host.home();
        bannerPage(1);
        host.waitFor(() -> AppHost.tree(host.top()).contains("分享餐厅开业活动"));
        ViewPager pager = host.top().findViewById(R.id.vpOrder);
        // The order-hall pager starts on page 0, and the product tab moves it to page 1.
        assertEquals(0, pager.getCurrentItem());
        host.click(R.id.product_tab_text);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void s8_bannerWithProductOpensProductDetail() {
        host.home();
        host.tap(bannerPage(0));
        assertEquals("ProductDetailActivity", name(host.top()));
        // The first banner carries a product, whose id "3" is passed as an extra.
        assertEquals("3", host.top().getIntent().getStringExtra("product_id"));
    }

    @Test
    public void s9_bannerWithUrlOpensWebPage() {
        host.home();
        host.tap(bannerPage(1));
        assertEquals("BannerWebActivity", name(host.top()));
        WebView web = host.top().findViewById(R.id.liuliang_web);
        // The second banner opens its URL, which is built from the server's root URL.
        assertEquals(AppHost.server().rootUrl() + "img/b4.png", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void l1_loginWithSmsCodeRefusesAWrongCode() {
        host.home();
        host.click(R.id.layoutShopcart);
        Activity login = host.top();
        host.type(R.id.etPhone, "13900001010");
        host.click(R.id.tvSendCode);
        // The server records the code it sent for the number, which the test reads back later.
        host.waitFor(() -> AppHost.server().lastCode("13900001010") != null);
        // "1" is not the code that was sent, so the login is refused.
        host.type(R.id.etCode, "1");
        typingPause();
        host.click(R.id.tvLogin);
        host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(login, host.top());
        // The refused attempt leaves no logged-in user saved.
        assertFalse(new UserPrefs(app).getUser().isLogin);
        // Types the code the server actually sent.
        host.type(R.id.etCode, AppHost.server().lastCode("13900001010"));
        typingPause();
        host.click(R.id.tvLogin);
        host.waitFor(() -> host.top() != login);
        assertEquals("MainActivityTab", name(host.top()));
        UserBean user = new UserPrefs(app).getUser();
        assertTrue(user.isLogin);
        assertEquals("13900001010", user.phone);
        // A successful login stores a non-empty access token.
        assertFalse(new TokenPrefs(app).getString(TokenPrefs.KEY_ACCESS_TOKEN).isEmpty());
    }

    @Test
    public void l2_bindPhoneWhenNoneIsBound() {
        homeLoggedIn("13900001020");
        UserPrefs prefs = new UserPrefs(app);
        UserBean user = prefs.getUser();
        user.bound_phone = false;
        // Saves the user as having no bound phone, so opening the user tab leads to the phone
        // screen.
        prefs.saveUser(user);
        host.advance(400);
        host.click(R.id.layoutUser);
        assertEquals("PhoneActivity", name(host.top()));
        // The phone screen takes the same flow as login, and binds the new number to the current
        // account.
        host.login("13900001021");
        assertEquals("MainActivityTab", name(host.top()));
        assertEquals("13900001021", prefs.getUser().phone);
        // Binding updates the stored user's phone and marks it as bound.
        assertTrue(prefs.getUser().bound_phone);
    }
}
