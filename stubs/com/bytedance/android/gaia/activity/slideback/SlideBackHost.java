/*
 * Stand-in for ByteDance's gaia slide-back library (swipe an Activity away), which no registry
 * serves. Plain: no gesture is tracked; the Activity closes as usual.
 */
package com.bytedance.android.gaia.activity.slideback;

import android.view.View;

/** An Activity that can be slid away: the view that moves. */
public interface SlideBackHost {
    View getSlideView();
}
