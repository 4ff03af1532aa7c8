/*
 * Returns true only for a non-null activity that is neither finishing nor destroyed.
 */
package com.renlemex.util;

import android.app.Activity;

public class QqjActivityUtils {

    public static boolean existActivity(Activity activity){
        if (activity == null || activity.isFinishing() ){
            return false;
        }
        if (activity.isDestroyed()){
            return false;
        }
        return true;
    }
}
