// Stand-in for Transferee's NumberIndexIndicator: "n/N" at the top of the viewer.
package com.hitomi.tilibrary.style.index;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hitomi.tilibrary.style.IIndexIndicator;

public class NumberIndexIndicator implements IIndexIndicator {
    private TextView text;

    @Override
    public void attach(FrameLayout parent) {
        text = new TextView(parent.getContext());
        text.setTextColor(Color.WHITE);
        text.setPadding(0, 48, 0, 0);
        parent.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onShow(int index, int count) {
        text.setText((index + 1) + "/" + count);
    }
}
