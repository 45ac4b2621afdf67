/*
 * Formats dates in the device's default time zone and locale, choosing a shorter form for moments
 * on the current calendar day.
 */
package com.prirarix.car.lizi.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Time of a chat line: "HH:mm" for today, "yyyy-MM-dd HH:mm" for any other day.
     */
    public static String formatTime(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        // Both year and day of year must match; day of year alone would show the same date a year
        // ago as today.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return format(date, "HH:mm");
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String format(Date date, String pattern) {
        // SimpleDateFormat isn't safe to share between threads, so each call builds its own.
        return new SimpleDateFormat(pattern).format(date);
    }
}
