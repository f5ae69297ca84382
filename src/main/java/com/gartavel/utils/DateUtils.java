/*
 * Offers small date helpers that share two static date formats for every parse and format. These
 * cover minute and second precision, a leap-aware day count per month, moving a minute-precision
 * time string forward by one day, and classifying such a string as past or not-past against the
 * current clock.
 */
package com.gartavel.utils;

import android.annotation.TargetApi;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.text.ParseException;
import java.util.Date;

@TargetApi(24)
public class DateUtils {


    /**
     * Shared by nextDay and getDateStatus, so their input strings must match this minute-precision
     * pattern.
     */
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String getCurrentTime() {
        Date date = new Date();
        return secondFormat.format(date);
    }

    public static int daysInMonth(int year, int month) {
        int days = 0;
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so 2000 gives
        // 29, 1900 gives 28 and 2024 gives 29.
        int lessOrPlus = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0) ? 29 : 28;
        // Month is 1-based, and any value outside 1 to 12 falls through every case and returns 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                days = lessOrPlus;
                break;
        }
        return days;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static String nextDay(String time) {
        try {
            java.util.Date day = minuteFormat.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(day);
            // Calendar.add rolls the month and year over as needed, so the last day of a month
            // moves to the first of the next.
            cal.add(Calendar.DATE, 1);
            Date tomorrow = cal.getTime();
            return minuteFormat.format(tomorrow);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, so callers get an empty string instead of an exception.
        return "";
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static int getDateStatus(String time) {
        // Stays 0 when the string cannot be parsed.
        int status = 0;
        try {
            // Returns 2 when the time is strictly earlier than now, and 1 when it equals or
            // follows now.
            status = minuteFormat.parse(time).getTime() < new Date().getTime() ? 2 : 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return status;
    }
}
