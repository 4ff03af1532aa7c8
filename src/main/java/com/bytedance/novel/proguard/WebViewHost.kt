package com.bytedance.novel.proguard

interface WebViewHost {
    /**
     * Either may be null.
     */
    fun getWebView(): JsBridgeHost?
    fun getContainer(): ContainerHost?
}
