package app.core.share.config;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;

import java.util.ArrayList;

/**
 * The numbered switches the server turns on in app/load's tab_hide_sw list.
 */
public class SwitchHelper {

    public static boolean isSwitchOn(Context context, int number) {
        ArrayList<Integer> switches = QqjInitInfoHelper.getInstance().getTabHideSw(context);
        return switches != null && switches.contains(number);
    }
}
