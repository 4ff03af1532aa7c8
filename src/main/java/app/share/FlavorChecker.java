package app.share;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;

/**
 * Which build flavor this app is, read from the flavors tag the init info keeps.
 */
public class FlavorChecker {

    /** The speed ("jisu") flavor. */
    public static boolean isJisu(Context context) {
        return is(context, "jisu");
    }

    public static boolean isMainapp(Context context) {
        return is(context, "mainapp");
    }

    public static boolean isFf(Context context) {
        return is(context, "ff");
    }

    public static boolean isFish(Context context) {
        return is(context, "fish");
    }

    public static boolean isHm(Context context) {
        return is(context, "hm");
    }

    public static boolean isFeimao(Context context) {
        return is(context, "feimao");
    }

    private static boolean is(Context context, String flavor) {
        return flavor.equals(QqjInitInfoHelper.getInstance().getFlavorsTag(context));
    }
}
