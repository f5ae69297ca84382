/*
 * Installs a single input filter on an EditText.
 */
package com.gartavel.utils;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 通用filter
 *
 */
public class InputFilterUtils {

    /**
     * 数字拦截器
     */
    public static void setNoDigitFilter(EditText editText) {
        InputFilter[] filters = {new NoDigitFilter()};
        // setFilters replaces the whole filter array, so any filter set earlier on this EditText,
        // such as a length limit, is dropped.
        editText.setFilters(filters);
    }

    /**
     * 字符拦截器
     */
    public static void setAlternateFilter(EditText editText) {
        InputFilter[] filters = {new AlternateFilter()};
        editText.setFilters(filters);
    }
}
