package com.bytedance.novel.base

import com.bytedance.novel.proguard.InterceptEvent

/**
 * Registered with a module; hears each data-loaded event of the reader's paging.
 */
interface ReaderInterceptor {
    fun onIntercept(event: InterceptEvent)
}
