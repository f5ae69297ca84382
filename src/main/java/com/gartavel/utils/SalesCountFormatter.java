/*
 * Writes a sales label into a TextView, abbreviating counts of 10000 or more in units of ten
 * thousand with a "w+" suffix.
 */
package com.gartavel.utils;

import android.widget.TextView;

import com.gartavel.log.NLog;

public class SalesCountFormatter {

    public static void setSalesCount(TextView view,String sales) {
        try{
            int salesInt = Integer.valueOf(sales);
            // Example: 12345 / 10000f = 1.2345, shown as "1.2w+". Non-numeric input throws above
            // and leaves the text unchanged.
            if(salesInt >= 10000) {
                sales = String.format("%.1fw+", salesInt / 10000f);
            }

        } catch (Exception e) {
            NLog.exception(e.toString());
        }
        view.setText("销量" + sales);
    }
}
