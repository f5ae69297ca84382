package com.gartavel.shop;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): runs the app from its launcher under Robolectric
 * against the API server stand-in, lets the splash and the first-run guide run, and writes what each screen shows
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        AppHost host = new AppHost();
        Activity first = host.launch();
        int n = 0;
        AppHost.writeScreen(first, dir, (n++) + "-" + first.getClass().getSimpleName());
        Activity shown = first;
        // the splash counts down about 4 s; the guide shows on the first run
        for (int second = 0; second < 8; second++) {
            host.advance(1000);
            Activity top = host.top();
            if (top != null && top != shown) {
                shown = top;
                AppHost.writeScreen(top, dir, (n++) + "-" + top.getClass().getSimpleName());
            }
        }
        // the guide's last page starts the app, as a user's tap would
        if (shown.getClass().getSimpleName().equals("BootActivity")) {
            host.click(R.id.start_text);
            host.advance(1000);
            AppHost.writeScreen(host.top(), dir, n + "-" + host.top().getClass().getSimpleName());
        }
        System.out.println("screens written to " + dir.getAbsolutePath());
    }
}
