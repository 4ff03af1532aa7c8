package ui.statusbar;

import android.app.Activity;

/**
 * Status bar of the SDK's own pages: see-through, with the page drawn under it.
 */
public class StatusBar {

    public static void apply(Activity activity) {
        StatusBarHelper.setTransparent(activity);
    }
}
