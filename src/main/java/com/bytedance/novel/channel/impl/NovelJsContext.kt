/*
 * Pairs an optional container with a bridge-capable web view and returns each unchanged through
 * the WebViewHost getters.
 */
package com.bytedance.novel.channel.impl

import com.bytedance.novel.proguard.ContainerHost
import com.bytedance.novel.proguard.JsBridgeHost
import com.bytedance.novel.proguard.WebViewHost

class NovelJsContext(
    val novelWebContainer : ContainerHost?,
    val novelWebView: JsBridgeHost) : WebViewHost {

    override fun getContainer(): ContainerHost? {
        return novelWebContainer
    }

    override fun getWebView(): JsBridgeHost {
        return novelWebView
    }
}
