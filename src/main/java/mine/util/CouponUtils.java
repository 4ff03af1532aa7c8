package mine.util;

import android.content.Context;

import com.renlemex.common.utils.AppReadFiled;

/**
 * When the mine page asks about coupons: the check runs once the user has scrolled the home page
 * ("dongyixtag"), and a coupon is given after a login that the coupon offer asked for
 * ("giveCoupontag" = "give").
 */
public class CouponUtils {

    public static boolean canCheckCoupon(Context context) {
        return AppReadFiled.getInstance().getInt(context, "dongyixtag") == 1;
    }

    public static boolean needGiveCoupon(Context context) {
        return "give".equals(AppReadFiled.getInstance().getString(context, "giveCoupontag"));
    }
}
