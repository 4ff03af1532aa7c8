package com.pelsavo.novel.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration texts: server times come as "yyyy-MM-dd HH:mm:ss", days as "yyyy-MM-dd".
 */
public class TimeUtil {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY = "yyyy-MM-dd";

    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds, as text. */
    public static String dateToStamp(String time) throws ParseException {
        return String.valueOf(new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time).getTime());
    }

    /** The day of an epoch time in milliseconds, "yyyy-MM-dd". */
    public static String dateToStamp(long time) {
        return new SimpleDateFormat(DAY, Locale.getDefault()).format(new Date(time));
    }

    /** "yyyy-MM-dd HH:mm:ss" to epoch milliseconds; 0 when the text is no such date. */
    public static long date2TimeStamp(String time) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** An epoch time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String getTimeTxt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /** A duration in seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String secondToDate(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }
}
