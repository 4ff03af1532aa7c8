package app.share;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;

/**
 * Which build flavor this app is, read from the flavors tag the init info keeps.
 */
public class FlavorChecker {

    /** The speed ("jisu") flavor. */
    public static boolean isJisu(Context context) {
        return "jisu".equals(QqjInitInfoHelper.getInstance().getFlavorsTag(context));
    }
}
