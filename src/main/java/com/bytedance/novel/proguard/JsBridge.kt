/*
 * Declares the abstract methods that a JavaScript bridge exposes by name through @JsMethod, with
 * arguments mapped by @JsMethodParam or @JsPageParam. setTitle alone omits access="public" and
 * receives both the title and the whole parameter object.
 */
package com.bytedance.novel.proguard

import org.json.JSONObject

abstract class JsBridge {
    @JsMethod(name="close", access="public")
    abstract fun close()

    @JsMethod(name="setSwipeDisabled", access="public")
    abstract fun setSwipeDisabled()

    @JsMethod(name="setSwipeEnabled", access="public")
    abstract fun setSwipeEnabled()

    @JsMethod(name="setTitle")
    abstract fun setTitle(@JsMethodParam(name="title") title: String, @JsMethodParam(name="__all_params__")params: JSONObject)

    @JsMethod(name="onPageVisible", access="public")
    abstract fun onPageVisible(@JsPageParam page: ReaderPage2)

    @JsMethod(name="onPageInvisible", access="public")
    abstract fun onPageInvisible(@JsPageParam page: ReaderPage2)
}
