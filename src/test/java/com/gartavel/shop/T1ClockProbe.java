package com.gartavel.shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class T1ClockProbe {
    @Test
    public void probe() throws Exception {
        long a = System.currentTimeMillis();
        long b = com.gartavel.utils.DateUtils.class.getName().length();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        System.out.println("PROBE test clock delta " + (System.currentTimeMillis() - a) + " android " + android.os.SystemClock.uptimeMillis());
    }
}
