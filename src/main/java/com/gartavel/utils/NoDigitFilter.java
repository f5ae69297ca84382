/*
 * Rejects any text insertion that contains an ASCII digit.
 */
package com.gartavel.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NoDigitFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern p = Pattern.compile("[1234567890]");
        Matcher m = p.matcher(source.toString());
        // Returning null keeps the inserted text. Returning "" discards all of it, so pasting
        // "ab3" inserts nothing while "abc" goes in.
        if (!m.find()) {
            return null;
        } else {
            return "";
        }
    }
}
