package mine.util;

import android.app.Activity;

import ui.statusbar.StatusBarHelper;

/**
 * The status bar of a page drawn under it: dark or light icons.
 */
public class ActivityUtils {

    public static void initStatusBar(Activity activity, boolean dark) {
        StatusBarHelper.setTransparent(activity);
        if (dark) {
            StatusBarHelper.setDarkMode(activity);
        } else {
            StatusBarHelper.setLightMode(activity);
        }
    }
}
