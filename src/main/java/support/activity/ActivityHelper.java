package support.activity;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up an ad screen does before its content is attached: it plays full screen.
 */
public class ActivityHelper {

    public static void setup(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
