/*
 * Keeps a weak reference to the current reader activity; unbindActivity clears it only for the
 * bound instance, so an older activity's unbind cannot drop a newer binding.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.view.NovelReaderActivity
import java.lang.ref.WeakReference

object ReaderActivityHolder {
    @JvmField
    var activityRef: WeakReference<NovelReaderActivity>? = null
    fun bindActivity(activity: NovelReaderActivity) {
        activityRef = WeakReference(activity)
    }

    fun unbindActivity(activity: NovelReaderActivity) {
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }
}
