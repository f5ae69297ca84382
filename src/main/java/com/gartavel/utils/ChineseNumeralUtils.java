/*
 * Converts numbers into strings of Chinese digit characters. Each decimal digit is replaced by the
 * matching entry of a shared ten-character table, with no place-value characters, so 105 becomes
 * 一零五. The decimal conversion splits the double's string form at the point. It reuses the integer
 * conversion for the left side and a per-character lookup for the right.
 */
package com.gartavel.utils;

public class ChineseNumeralUtils {

    /**
     * Indexed by digit value 0 to 9, so every lookup in this class depends on this exact order.
     */
    static char[] CHINESE_DIGITS = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    public static String toChineseNumber(int number) {
        char[] digits = String.valueOf(number).toCharArray();

        int length = digits.length;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Expects a non-negative number, since a leading '-' is not a digit and
            // Integer.valueOf would throw NumberFormatException.
            int j = Integer.valueOf(digits[i] + "");
            stringBuilder.append(CHINESE_DIGITS[j]);
        }

        return stringBuilder.toString();
    }

    public static String toChineseDecimal(double decimal) {
        // Example: 12.5 gives "12.5", the part before the point (12) becomes 一二 and the part after
        // ("5") becomes 五, giving 一二.五.
        String temp = String.valueOf(decimal);
        int splitIndex = temp.indexOf(".");
        int integer = Integer.valueOf(temp.substring(0, splitIndex));
        String factional = temp.substring(splitIndex + 1);
        return toChineseNumber(integer) + "." + toChineseDigitString(factional);
    }

    private static String toChineseDigitString(String digits) {
        StringBuilder stringBuilder = new StringBuilder();
        for (char c : digits.toCharArray()) {
            // Subtracting '0' turns a digit character into its table index, for example '7' into
            // 7.
            stringBuilder.append(CHINESE_DIGITS[c - '0']);
        }
        return stringBuilder.toString();
    }

    public static String toChineseDigits(int digits) {
        char[] digitArray = String.valueOf(digits).toCharArray();

        int length = digitArray.length;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            int j = Integer.valueOf(digitArray[i] + "");
            stringBuilder.append(CHINESE_DIGITS[j]);
        }

        return stringBuilder.toString();
    }

}
