/*
 * Derives several encodings of one popup flag from QqjAppUtils.getIsPopup, where only a value of 1
 * counts as popup. The encodings are style 2 or 3, text "true" or "false", flag 1 or 0, and an
 * alternate flag 2 or 1.
 */
package ad.popup;

import android.content.Context;

import com.renlemex.util.QqjAppUtils;

public class PopupUtils {


    public static int popupStyle(Context context) {
        return isPopup(context) ? 2 : 3;
    }

    public static boolean isPopup(Context context) {
        return QqjAppUtils.getIsPopup(context) == 1;
    }

    public static String popupFlagText(Context context) {
        boolean popup = isPopup(context);
        return popup ? "true" : "false";
    }

    public static int popupFlag(Context context) {
        boolean popup = isPopup(context);
        return popup ? 1 : 0;
    }

    public static int popupAltFlag(Context context) {
        boolean popup = isPopup(context);
        return popup ? 2 : 1;
    }
}
