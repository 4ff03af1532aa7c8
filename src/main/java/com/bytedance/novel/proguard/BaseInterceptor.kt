package com.bytedance.novel.proguard

/** A paging step that also hears when data has loaded, and when it is released. */
abstract class BaseInterceptor {
    open fun onDataLoaded(event: InterceptEvent?) {}

    open fun onRelease() {}
}
