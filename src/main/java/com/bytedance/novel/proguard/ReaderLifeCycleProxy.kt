package com.bytedance.novel.proguard

import android.app.Activity

/**
 * The host's hooks into the reader page's lifecycle; by default they do nothing.
 */
open class ReaderLifeCycleProxy {
    open fun onCreate(activity: Activity) {}

    open fun onResume(activity: Activity) {}

    open fun onPause(activity: Activity) {}

    open fun onDestroy(activity: Activity) {}
}
