package com.zenlalio.tomMovie.infrastructure.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the server reads and the screens show them: yyyy-MM-dd.
 */
public class DateUtils {

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /** 今天 */
    public static String getStringDate() {
        return format(new Date());
    }

    /** 一个月前的今天 */
    public static String getStringLastMoth() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        return format(calendar.getTime());
    }

    /**
     * Formats a time in epoch seconds; anything not numeric is returned unchanged.
     */
    public static String times(String seconds) {
        try {
            return format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
