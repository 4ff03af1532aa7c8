package com.bytedance.sdk.bridge

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.bytedance.novel.proguard.JsHandlerBinder

/**
 * What the bridge does when its page's lifecycle moves: a destroyed page's web view keeps none of
 * its bridge handlers. Pausing and resuming leave the handlers bound.
 */
object BridgeLifecycleDispatcher {
    fun onDestroy(target: Any?, lifecycle: Lifecycle?) {
        (target as? WebView)?.let { JsHandlerBinder.unbindAll(it) }
    }

    fun onPause(target: Any?, lifecycle: Lifecycle?) {
    }

    fun onResume(target: Any?, lifecycle: Lifecycle?) {
    }
}
