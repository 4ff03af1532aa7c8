package ext.common.coupon.utils;

import android.content.Context;

/**
 * Coupon and listening-mode checks. Fast mode makes the listening timers count 30 times faster;
 * no setting of the app turns it on, so it stays off.
 */
public class CouponUtils {

    public static boolean isFastMode(Context context) {
        return false;
    }
}
