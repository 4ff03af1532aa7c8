/*
 * Stand-in for ByteDance's gaia slide-back library (swipe an Activity away), which no registry
 * serves. Plain: no gesture is tracked; the Activity closes as usual.
 */
package com.bytedance.android.gaia.activity.slideback;

import android.app.Activity;
import android.widget.FrameLayout;

/** The slide-back container of one Activity. */
public class ActivitySlideBackContainer extends SlideBackContainer<FrameLayout> {
    private final Activity activity;

    public ActivitySlideBackContainer(Activity activity) {
        this.activity = activity;
    }
}
