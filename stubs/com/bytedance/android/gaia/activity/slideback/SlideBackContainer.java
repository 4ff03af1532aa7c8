/*
 * Stand-in for ByteDance's gaia slide-back library (swipe an Activity away), which no registry
 * serves. Plain: no gesture is tracked; the Activity closes as usual.
 */
package com.bytedance.android.gaia.activity.slideback;

import android.view.ViewGroup;

/** A slide-back manager that holds the sliding content in a container view. */
public abstract class SlideBackContainer<T extends ViewGroup> extends SlideBackManager<T> {
}
