package com.renlemex.util;

import android.content.Context;

import com.renlemex.ad.QqjAdConf;
import com.renlemex.ad.QqjAdItem;
import com.renlemex.ad.bean.QqjAdSize;

/**
 * Conversions between dp, sp and pixels for the ad views.
 */
public class QqjScreenUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The size an ad of the position is asked in: the conf's, its width the screen's when the conf gives none. */
    public static QqjAdSize getAdSize(Context context, QqjAdItem adItem, QqjAdConf conf) {
        int width = conf.getWidth() > 0 ? conf.getWidth() : QqjDeviceUtils.getScreenWidth(context);
        return new QqjAdSize(width, conf.getHeight());
    }
}
