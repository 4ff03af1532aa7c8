/*
 * Base handler whose handle does nothing and returns false unless a subclass overrides it.
 */
package com.bytedance.novel.proguard

open class PageHandler {

    var page: ReaderPage? = null

    open fun handle(context: InterceptContext): Boolean {
        return false
    }
}
