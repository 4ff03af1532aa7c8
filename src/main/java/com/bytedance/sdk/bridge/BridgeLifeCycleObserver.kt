/*
 * Forwards the lifecycle events of an observed owner to target when it implements
 * BridgeLifeCycleCallback, and for pause, resume and destroy also passes target and lifecycle to
 * BridgeLifecycleDispatcher. Both fields are assigned from outside before events arrive; a target
 * of any other type, or null, gets only the dispatcher calls.
 */
package com.bytedance.sdk.bridge

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class BridgeLifeCycleObserver : LifecycleObserver {

    var target: Any? = null

    var lifecycle: Lifecycle? = null

    /**
     * ON_ANY fires for every event, so onAny runs alongside each of the specific handlers below.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onAny() {

        if (target is BridgeLifeCycleCallback) {
            (target as BridgeLifeCycleCallback).onAny()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestory() {

        if (target is BridgeLifeCycleCallback) {
            (target as BridgeLifeCycleCallback).onDestroy()
        }

        BridgeLifecycleDispatcher.onDestroy(target, lifecycle)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {

        if (target is BridgeLifeCycleCallback) {
            (target as BridgeLifeCycleCallback).onPause()
        }

        BridgeLifecycleDispatcher.onPause(target, lifecycle)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

        if (target is BridgeLifeCycleCallback) {
            (target as BridgeLifeCycleCallback).onResume()
        }

        BridgeLifecycleDispatcher.onResume(target, lifecycle)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Start and stop reach only the callback; the dispatcher is not told of them.
        if (target is BridgeLifeCycleCallback) {
            (target as BridgeLifeCycleCallback).onStart()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {

        if (target is BridgeLifeCycleCallback) {
            (target as BridgeLifeCycleCallback).onStop()
        }

    }

}
