/*
 * Tells whether an Activity is non-null and neither finishing nor destroyed, which is the
 * condition for working with it.
 */
package com.pelsavo.novel.utils;

import android.app.Activity;

public class ActivityUtil {


    /**
     * Activity是否存在，
     * activity不为null并且 !isFinishing() && !isDestroyed()
     */
    public static boolean existActivity(Activity activity) {

        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
