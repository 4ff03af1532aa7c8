package com.bytedance.sdk.bridge

/** A bridge target that wants its page's lifecycle events. */
interface BridgeLifeCycleCallback {
    fun onAny()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()
}
