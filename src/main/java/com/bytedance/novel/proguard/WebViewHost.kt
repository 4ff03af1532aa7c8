package com.bytedance.novel.proguard

interface WebViewHost {
    /**
     * getWebView may be null; getContainer's type is non-null.
     */
    fun getWebView(): JsBridgeHost?
    fun getContainer(): ContainerHost
}
