/*
 * Null-tolerant string helpers: emptiness checks, concatenation, and number parsing that trims the
 * text and falls back to zero instead of throwing.
 */
package com.gartavel.utils;

/**
 * Small string helpers; the number parsers give 0 for text that is not a number.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        // StringBuilder.append writes a null part as the text "null".
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * Gives the same result as concat.
     */
    public static String join(String... parts) {
        return concat(parts);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }

    public static int toInt(Object value) {
        try {
            // String.valueOf turns null into "null", which fails to parse and so gives 0. " 12 "
            // gives 12, and "1.5" gives 0.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String value) {
        try {
            // A null value throws NullPointerException at trim, which is caught here, so null
            // gives 0f like any other non-number.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0d;
        }
    }
}
