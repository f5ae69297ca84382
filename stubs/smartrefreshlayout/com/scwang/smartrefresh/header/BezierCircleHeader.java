// Stand-in for SmartRefreshHeader's BezierCircleHeader: a coloured band with a spinner shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierCircleHeader extends FrameLayout implements RefreshHeader {

    public BezierCircleHeader(Context context) {
        super(context);
        setBackgroundColor(0xFF3F51B5);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first colour is used here, as the band's background; the library also takes a
        // second colour for its bouncing circle.
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }
}
