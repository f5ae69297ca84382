package com.gartavel.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops input that holds emoji or other symbol characters; names and addresses keep letters,
 * digits and punctuation.
 */
final class AlternateFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
