package com.bytedance.novel.proguard

import android.view.View
import android.view.ViewGroup

/** View helpers of the SDK. */
object ViewUtils {
    /** Takes the view out of its parent, if it has one. */
    fun detachFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun removeFromParent(view: View) = detachFromParent(view)
}
