// Stand-in for Transferee's IIndexIndicator: shows which image of how many is on screen.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IIndexIndicator {
    void attach(FrameLayout parent);

    void onShow(int index, int count);
}
