package com.gartavel.shop.view.headerScrollView;

import android.view.View;

/**
 * What HeaderScrollView asks of its screen.
 */
public class HeaderScrollHelper {

    /**
     * Names the list at the foot of the page, which scrolls on once the header is gone.
     */
    public interface ScrollTargetProvider {
        View getScrollTarget();
    }
}
