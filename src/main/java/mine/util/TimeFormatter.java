package mine.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time left until a coupon expires ("yyyy-MM-dd HH:mm:ss" or a day "yyyy-MM-dd", which ends at
 * its midnight), as HH:mm:ss; "" once it has expired or cannot be read.
 */
public class TimeFormatter {

    public static String formatRemaining(String expire) {
        long end;
        try {
            end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(expire).getTime();
        } catch (Exception e) {
            try {
                end = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(expire).getTime() + 24 * 3600 * 1000L;
            } catch (Exception e2) {
                return "";
            }
        }
        long seconds = (end - System.currentTimeMillis()) / 1000;
        if (seconds <= 0) {
            return "";
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
