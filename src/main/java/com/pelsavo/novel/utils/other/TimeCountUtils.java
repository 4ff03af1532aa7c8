/*
 * Formats the time left until a "yyyy-MM-dd HH:mm:ss" timestamp as hours:minutes:seconds, folding
 * days into the hour count.
 */
package com.pelsavo.novel.utils.other;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeCountUtils {

    /**
     * 计算时间差
     *
     * @param endTime 最后时间
     * @return 时间差（时:分:秒）
     */

    public static String getDistanceTime(String endTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 0;
        long min = 0;
        long h = 0;
        long diff = 0;
        long sec = 0;
        Date endDate;
        Date nowDate;
        try {
            // Now is formatted and parsed back so both dates drop milliseconds and the difference
            // is whole seconds.
            String now = df.format(new Date());
            endDate = df.parse(endTime);
            nowDate = df.parse(now);
            diff = endDate.getTime() - nowDate.getTime();

            // Past timestamps give an empty string; an unparsable one leaves every field 0 and
            // gives "00:00:00".
            if (diff < 0) return "";
            day = diff / 1000 / 60 / 60 / 24;
            h = diff / 1000 / 60 / 60 - day * 24;
            min = (diff / (60 * 1000)) - day * 24 * 60 - h * 60;
            sec = diff / 1000 - day * 24 * 60 * 60 - h * 60 * 60 - min * 60;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Days become hours, so the hour part can exceed 24: a diff of 90061000 ms gives day 1, h
        // 1, min 1, sec 1, returned as "25:01:01".
        if (day > 0) h = 24 * day + h;

        // Pads values below 10 to two digits; larger hour counts keep all their digits.
        String hh = h < 10 ? "0" + h : "" + h;
        String mm = min < 10 ? "0" + min : "" + min;
        String ss = sec < 10 ? "0" + sec : "" + sec;
        return hh + ":" + mm + ":" + ss;
    }
}
