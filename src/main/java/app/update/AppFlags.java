package app.update;

import android.content.Context;

import com.renlemex.common.utils.AppReadFiled;

/**
 * Switches the settings page keeps in AppReadFiled.
 */
public class AppFlags {

    /** Developer log mode, stored as "log_tag" = 1 by the settings page. */
    public static boolean isLogEnabled(Context context) {
        return AppReadFiled.getInstance().getInt(context, "log_tag") == 1;
    }
}
