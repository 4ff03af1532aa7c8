package com.bytedance.novel.channel

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.novel.channel.impl.NovelCommonJsHandler
import com.bytedance.novel.channel.impl.NovelJsContext
import com.bytedance.novel.channel.impl.NovelJsEventHandler
import com.bytedance.novel.channel.impl.NovelJsHandler
import com.bytedance.novel.proguard.BusinessService
import com.bytedance.novel.proguard.JsBridgeHost
import com.bytedance.novel.proguard.NotchUtils
import com.bytedance.novel.proguard.ServiceManager
import com.bytedance.novel.proguard.register
import org.json.JSONObject

/**
 * A novel web page (the url extra) in the SDK's web view, with the novel channel's bridge methods
 * bound to it.
 */
class NovelWebActivity : AppCompatActivity() {
    companion object {
        /** The status bar's height in dp, as the last opened page measured it. */
        var statusBarHeight: Int = 0
    }

    /** The page as the bridge sees it: events go to the page's JSBridge. */
    private class PageHost(private val webView: WebView) : JsBridgeHost {
        override fun getKey(): String = "novel_web_" + System.identityHashCode(webView)

        override fun getWebView(): WebView = webView

        override fun onEvent(eventName: String, data: String) {
            val msg = JSONObject().put("__msg_type", "event").put("__event_id", eventName).put("__params", JSONObject(data))
            webView.evaluateJavascript("window.JSBridge && window.JSBridge._handleMessageFromApp($msg)", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarHeight = NotchUtils.getStatusBarHeight(this, true).toInt()
        val service = ServiceManager.getService("BUSINESS") as BusinessService?
        val webView = service?.createWebView(this, this) ?: WebView(this)
        setContentView(webView)
        val host = PageHost(webView)
        val context = NovelJsContext(null, host)
        listOf(NovelJsHandler(), NovelCommonJsHandler(), NovelJsEventHandler()).forEach {
            it.bindContext(context)
            it.register(host)
        }
        intent.getStringExtra("url")?.let { webView.loadUrl(service?.appendCommonParams(it) ?: it) }
    }
}
