/*
 * Handler for WebView events; register and unregister manage its binding and context.
 */
package com.bytedance.novel.proguard

interface JsHandler: JsHandlerBase {
    /**
     * unregister sets this to null after the handler is unbound.
     */
    fun bindContext(base: WebViewHost?)

    /**
     * handle event.
     */
    fun onEvent(eventName: String, data: String)

    /**
     * @return supporting event
     */
    fun getSupportName(): ArrayList<String>
}
