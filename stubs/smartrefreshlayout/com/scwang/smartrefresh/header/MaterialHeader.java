// Stand-in for SmartRefreshHeader's MaterialHeader: a round progress spinner shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar spinner;

    public MaterialHeader(Context context) {
        super(context);
        spinner = new ProgressBar(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFFFFF);
        spinner.setBackground(circle);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(spinner, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            ((GradientDrawable) spinner.getBackground()).setColor(colors[0]);
        }
    }
}
