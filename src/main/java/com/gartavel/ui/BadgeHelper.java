/*
 * Shows a count on a badge view with white text, a fixed red background and a margin of 8, or
 * hides the badge when the count is zero or negative.
 */
package com.gartavel.ui;

import android.graphics.Color;
import android.view.View;

import com.gartavel.utils.StringUtils;
import com.readystatesoftware.viewbadger.BadgeView;

public class BadgeHelper {
    private static final int MAX_BADGE_COUNT = 99;

    public static void updateBadge(BadgeView badge, int count) {
        if (count > 0) {
            // Counts above 99, such as 150, display as "99+"; counts from 1 to 99 show the number
            // itself.
            if (count > MAX_BADGE_COUNT) {
                badge.setText(StringUtils.concat(new String[]{String.valueOf(MAX_BADGE_COUNT), "+"}));
            } else {
                badge.setText(String.valueOf(count));
            }
            badge.setVisibility(View.VISIBLE);
            badge.setTextColor(Color.WHITE);
            badge.setBadgeBackgroundColor(Color.parseColor("#D03E27"));
            badge.setBadgeMargin(8);
            badge.show();
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
