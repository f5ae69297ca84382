/*
 * Shows an advertisement image full screen behind a transparent status bar. It posts a delayed
 * handler message, and if the stored preferences say the user is not logged in to the RongCloud IM
 * service, it starts a login. Without a stored token it first asks the server for one; with a
 * token it connects directly. A counter limits how many times connectRongCloud goes ahead before
 * it returns without connecting.
 */
package com.gartavel.shop.module.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gartavel.ActivityStack;
import com.gartavel.App;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.account.prefs.RongYunPrefs;
import com.gartavel.utils.StringUtils;

import io.rong.imkit.RongIM;

public class AdvertisementActivity extends BaseActivity {

    private ImageView adImage;
    /**
     * Messages posted to this handler are processed by SplashHandlerCallback, which gets this
     * activity.
     */
    Handler handler = new Handler(new SplashHandlerCallback(this));
    int attempt;
    int maxAttempts;

    public static void start(Context context) {

        Intent intent = new Intent(context, AdvertisementActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_advertisement);
        adImage = (ImageView) findViewById(R.id.activity_advertisement_image);
        maxAttempts = 2;
        // Message code 99 is delivered one second later to SplashHandlerCallback.
        handler.sendEmptyMessageDelayed(99, 1000);
        connectRongCloud();
        // The call above already raised the counter from 0 to 1. It is set to 1 again here, so the
        // next call counts as 2 and still connects, while the one after that sees 3, resets to 1
        // and returns.
        attempt = 1;
    }

    final void connectRongCloud() {
        if (++attempt > 2) {
            attempt = 1;
            return;
        }
        RongYunPrefs prefs = new RongYunPrefs(context);
        // Nothing happens when the preferences already report a login.
        if (!prefs.isLoggedIn()) {
            if (StringUtils.isEmpty(prefs.getToken())) {
                // With no token stored, a fresh one is requested and RongYunLoginCallback handles
                // the reply.
                ApiRequests.getRongYunToken(context, new RongYunLoginCallback(this));
            } else {
                // With a stored token, the connection is made directly, and the preferences are
                // passed to the fallback callback.
                RongIM.connect(prefs.getToken(), new RongConnectFallbackCallback(this, prefs));
            }
        }

    }

    @Override
    protected void initListener() {
        if (App.ready) {
            ActivityStack.getInstance().finishAllSafely();
        }
    }

    @Override
    protected void setStatusBarTint() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the layout extends under the status bar. The translucent flag is
            // cleared and system bar backgrounds are enabled so that setStatusBarColor takes
            // effect; alpha 0 makes the bar fully transparent.
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.argb(0, 0, 0, 0));
        }
    }


}
