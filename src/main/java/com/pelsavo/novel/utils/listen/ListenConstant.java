/*
 * Holds listening-related string constants and two estimators that turn a numeric timbre string
 * and a voice id into a playback duration and a size string.
 */
package com.pelsavo.novel.utils.listen;

import com.pelsavo.novel.utils.other.NumberUtils;

public class ListenConstant {
    public final static String LOCK_SCREEN_ACTION = "cn.ycbjie.lock";
    public static final String EXTRA_NOTIFICATION = "extra_notification";

    /**
     * For vid "1" to "4", the result is timbre × 0.23 truncated, then times 1000, so "1000" gives
     * 230 × 1000 = 230000. Any other vid, a non-numeric timbre or a null argument leaves the
     * default 700.
     */
    public static int getAudioTime(String timbre, String vid) {
        int size = 700;
        try {
            if (vid.equals("1")) {
                size = (int) (Integer.parseInt(timbre) * 0.23)*1000;
            } else if (vid.equals("2")) {
                size = (int) (Integer.parseInt(timbre) * 0.23)*1000;
            } else if (vid.equals("3")) {
                size = (int) (Integer.parseInt(timbre) * 0.23)*1000;
            } else if (vid.equals("4")) {
                size = (int) (Integer.parseInt(timbre) * 0.23)*1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Scales timbre by a per-voice factor and divides by 1024 twice before formatting. For
     * example, vid "1" with "10000" gives about 4.41 before NumberUtils.formatOneDecimal. Unknown
     * vids and parse failures return "1".
     */
    public static String getAudioSize(String timbre, String vid) {
        String size = "1";
        try {
            if (vid.equals("1")) {
                size =NumberUtils.formatOneDecimal( (Integer.parseInt(timbre)*462.23/1024/1024));
            } else if (vid.equals("2")) {
                size = NumberUtils.formatOneDecimal((Integer.parseInt(timbre) * 426.78/1024/1024));
            } else if (vid.equals("3")) {
                size = NumberUtils.formatOneDecimal((Integer.parseInt(timbre) * 405.86 /1024/1024));
            } else if (vid.equals("4")) {
                size = NumberUtils.formatOneDecimal((Integer.parseInt(timbre)*431.29 /1024/1024));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
