// Stand-in for ViewBadger's BadgeView: a small rounded text badge (a count) shown by show(), taken away by hide().
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class BadgeView extends TextView {
    private int badgeColor = 0xFFFF0000;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setVisibility(GONE);
    }

    public void setBadgeBackgroundColor(int color) {
        badgeColor = color;
    }

    /** Offset from the target's corner; a badge placed by a layout keeps the place the layout gives it. */
    public void setBadgeMargin(int badgeMargin) {
    }

    public void show() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8 * density);
        background.setColor(badgeColor);
        setBackground(background);
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
