/*
 * Stand-in for ByteDance's gaia slide-back library (swipe an Activity away), which no registry
 * serves. Plain: no gesture is tracked; the Activity closes as usual.
 */
package com.bytedance.android.gaia.activity.slideback;

import android.view.ViewGroup;

/** Drives the slide-back of one Activity. */
public abstract class SlideBackManager<T extends ViewGroup> {
    /** Called when the Activity finishes. */
    public void onActivityFinish() {
    }
}
