package com.gartavel.utils;

import android.content.Context;

public class MiscUtils {

    /**
     * Replaces every occurrence of from with to; a null text is returned as it is.
     */
    public static String replaceSubstring(String text, String from, String to) {
        return text == null ? null : text.replace(from, to);
    }

    /**
     * Image addresses under "/wap/" are served in full size under "/view/".
     */
    public static String toViewUrl(String url) {
        return replaceSubstring(url, "/wap/", "/view/");
    }

    /**
     * Fills size with the width (index 0) and height (index 1) that show an image of the given
     * width and height at availableWidth, at most maxWidth, keeping its aspect ratio.
     */
    public static void computeAspectSize(Context context, int[] size, int availableWidth, int maxWidth,
                                         String width, String height) {
        int w = Math.min(availableWidth, maxWidth);
        float ratio = Float.parseFloat(height) / Float.parseFloat(width);
        size[0] = w;
        size[1] = Math.round(w * ratio);
    }
}
