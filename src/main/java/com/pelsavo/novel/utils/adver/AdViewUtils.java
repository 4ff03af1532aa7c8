package com.pelsavo.novel.utils.adver;

import android.view.View;

import app.share.ViewUtils;

/**
 * 广告view工具类
 */
public class AdViewUtils {

    /** Detaches the ad view from the parent it sits in, so it can be added elsewhere. */
    public static void removeAllViews(View view) {
        ViewUtils.removeFromParent(view);
    }
}
