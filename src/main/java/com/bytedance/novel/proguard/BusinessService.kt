/*
 * Provides the base "BUSINESS" service, whose open hooks default to no-ops, false, true or empty
 * strings so a host app overrides only what it needs. Beside the hooks are shared helpers: WebView
 * creation that prefers the Docker UI proxy and reports how long creation took, an account id and
 * token read from Docker's account, a preferences store, and JS notifications posted through
 * NovelEventCenter. It also appends common query parameters to URLs and hands dialogs to the UI
 * proxy. NovelUriHandler looks this service up by name to build the reader preference store and to
 * pass on URIs it did not open.
 */
package com.bytedance.novel.proguard

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleOwner
import com.bytedance.novel.NovelEventCenter
import com.bytedance.novel.channel.JSDocker
import com.bytedance.novel.data.item.NovelInfo
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.service.impl.js.JsNotificationEvent
import org.json.JSONObject

open class BusinessService : BaseNovelService() {

    class BusinessChromeClient : WebChromeClient()

    class BusinessWebViewClient : WebViewClient()

    companion object

    val TAG = "BusinessService"

    override fun getServiceName(): String = "BUSINESS"

    /** Called when a reader page closes, before the next one opens. */
    open fun onPrepare() {
    }

    open fun onInit(context: Context) {
    }

    /**
     * Times obtainWebView with elapsedRealtime and reports the difference in milliseconds as cost.
     * For example, start 1000 and finish 1035 reports cost 35. Overriding obtainWebView changes
     * what is built, but the call is still timed.
     */
    fun createWebView(context: Context, parent: LifecycleOwner?): WebView {
        val start = SystemClock.elapsedRealtime()
        val ret = obtainWebView(context, parent)
        val finish = SystemClock.elapsedRealtime()
        val params = JSONObject().put("web", "2")
        val diff = finish - start
        val result = JSONObject().put("cost", diff)
        ReportUtil.reportEvent("novel_sdk_create_web_view", params, result)
        return ret
    }


    @SuppressLint("SetJavaScriptEnabled")
    open fun obtainWebView(context: Context, parent: LifecycleOwner?): WebView {
        var ret : WebView? = null
        // A WebView from the UI proxy is returned as it is, and none of the settings below are
        // applied to it.
        Docker.getInstance().uiProxy?.let {
            ret = it.createWebView(context)
        }

        // Used when there is no proxy or the proxy returned null. JavaScript and DOM storage are
        // turned on, the three file-access settings and password saving are turned off, and the
        // empty client subclasses give the platform's default client behaviour.
        if(ret == null) {
            ret = WebView(context)
            ret!!.settings.domStorageEnabled = true
            ret!!.settings.javaScriptEnabled = true
            ret!!.settings.allowFileAccess = false
            ret!!.settings.allowFileAccessFromFileURLs = false
            ret!!.settings.allowUniversalAccessFromFileURLs = false
            ret!!.settings.savePassword = false
            ret!!.webChromeClient = BusinessChromeClient()
            ret!!.webViewClient = BusinessWebViewClient()
        }

        return ret!!
    }

    open fun onNovelInit(context: Activity, novelInfo: NovelInfo, initPara: JSONObject) {
    }

    open fun onItemEvent(bookId: String, itemId: String, type: Int) {
    }

    open fun getDefaultText(string: String?): String {
        return ""
    }

    override fun release() {
    }

    open fun isPreloadEnabled():Boolean{
        return false
    }

    open fun isEnabled():Boolean {
        return true
    }

    open fun isRestricted():Boolean{
        return false
    }

    open fun onEvent() {
    }

    open fun getArticleType():String {
        return "news_article"
    }

    open fun interceptUri(context: Context, uri: Uri, bundle: Bundle?): Boolean {
        return false
    }

    /**
     * Falls back to an empty string when Docker, its account or the name is null, so the result is
     * never null. NovelUriHandler uses it to name the per-account reader preference store.
     */
    fun getAccountId(): String {
        var id = ""
        var instance = Docker.getInstance()
        instance?.let {
            var account = it.getAccount()
            account?.let{
                id = it.getName() ?: ""
            }
        }
        return id
    }

    /**
     * Uses the same null fallbacks as getAccountId, but the token is the account's getVersion()
     * value.
     */
    fun getAccountToken(): String {
        var token = ""
        var instance = Docker.getInstance()
        instance?.let {
            var account = it.getAccount()
            account?.let{
                token = it.getVersion() ?: ""
            }
        }
        return token
    }

    /**
     * NovelUriHandler.isWebReaderForced calls this with the account id and "reader", so the store
     * it reads depends on the current account.
     */
    open fun createPreferences(context: Context, vararg strings: String): KeyValueStore {
        return SharedPreferencesStore(context, arrayOf(*strings).join(""))
    }

    open fun interceptAction(
        context: Context?,
        action: String?,
        runnable: Runnable?,
        para: KeyValueStore?
    ): Boolean {
        return false
    }

    // JsNotificationEvent
    open fun sendJsNotification(eventName: String, data: String) {
        // Logs at error level, then posts a JsNotificationEvent carrying the event name and the
        // raw data string to NovelEventCenter.
        NovelLog.error("NovelSdk", "sendJsNotification $eventName $data")
        NovelEventCenter.getInstance().post(JsNotificationEvent(eventName,data))
    }


    open fun getOfflineJson(): String {
        return ""
    }

    open fun isOffline(): Boolean {
        return false
    }

    open fun getShelfPrompt(): String {
        return "喜欢这本书就加入书架吧"
    }

    open fun getShelfHint():String {
        return "喜欢这本书就加入书架吧"
    }

    open fun appendCommonParams(url: String): String {
        if(url.length > 0){
            val uri : Uri? = Uri.parse(url)
                uri?.let {
                    val builder = uri.buildUpon()
                if (builder != null){
                    val commonParamsJson = JSONObject(JSDocker.getInstance()?.webUIProxy?.queryParams() ?: HashMap<String, String>())
                    val iterator: Iterator<String> = commonParamsJson.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        val value = commonParamsJson.optString(key)
                        if (value != null) {
                            builder.appendQueryParameter(key, value)
                        }
                    }

                    val realUri = builder.build()
                    return realUri.toString()
                }
            }
        }
        return url
    }

    open fun createJsonParams(key:String?, value:String?): JSONObject {
        return JSONObject()
    }

    /**
     * Hands the dialog to the UI proxy only when both Docker and the proxy exist, then logs
     * dialogInfo. The return value is null in every case, so any dialog shown is held only by the
     * proxy.
     */
    open fun showDialog(
        context: Activity,
        dialogInfo: JSONObject,
        cancel: Runnable,
        confirm: Runnable
    ): Dialog? {

        if(null != Docker.getInstance()) {
            var uiProxy = Docker.getInstance().uiProxy
            uiProxy?.let {
                uiProxy.showDialog(context, dialogInfo, cancel, confirm)
            }
        }
        NovelLog.debug(TAG,"showDialog ${dialogInfo.toString()}")
        return null
    }

}
