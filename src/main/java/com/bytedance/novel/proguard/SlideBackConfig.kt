package com.bytedance.novel.proguard

/**
 * Global, mutable settings; any caller can replace a factory or callback at runtime.
 */
object SlideBackConfig {
    // Callback for permission check results
    var permissionResultCallback: ((androidx.fragment.app.Fragment, Int, Array<out String>?, IntArray?) -> Unit)? = null

    var slideBackHelper: EmptyBase = EmptyBase()

    /**
     * Volatile so a change made on one thread is seen by other threads without locking.
     */
    @Volatile
    var enabled: Boolean = true

    // Creates the slide-back container for an activity
    var activityFactory: ((androidx.appcompat.app.AppCompatActivity) -> com.bytedance.android.gaia.activity.slideback.SlideBackContainer<out android.view.ViewGroup>) = { activity ->
        com.bytedance.android.gaia.activity.slideback.ActivitySlideBackContainer(activity)
    }

    // Factory for a lifecycle observer
    var lifecycleObserverFactory: (() -> androidx.lifecycle.LifecycleObserver)? = null
}
