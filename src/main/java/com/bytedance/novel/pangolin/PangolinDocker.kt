/*
 * Builds its network client, report handler and UI object once per docker, and every getter
 * returns those same objects. Network calls go through NetUtil. Reports are only written to the
 * debug log.
 */
package com.bytedance.novel.pangolin

import com.bytedance.novel.docker.Docker
import com.bytedance.novel.proguard.AppConfigInfo
import com.bytedance.novel.proguard.JsHandler2
import com.bytedance.novel.proguard.NetClient
import com.bytedance.novel.proguard.NetUtil
import com.bytedance.novel.proguard.NovelHostUi
import com.bytedance.novel.proguard.Request
import com.bytedance.novel.proguard.Response
import com.bytedance.novel.proguard.RetrofitBridge
import com.bytedance.novel.proguard.ServiceLocator
import org.json.JSONObject

/**
 * The docker the host hands to NovelSDK.attach: its app config, the SDK's own network client and
 * where reports go.
 */
open class PangolinDocker(private val appInfo: AppConfigInfo) : Docker() {

    private val netClient = object : NetClient() {
        override fun getName(): String = "pangolin"

        // Each call makes a new RetrofitBridge for the given endpoint.
        override fun getEndpoint(endpoint: String): ServiceLocator = RetrofitBridge(endpoint)

        // A null reply from NetUtil is swapped for an empty Response, so callers of execute never
        // get null.
        override fun execute(request: Request): Response = NetUtil.execute(request) ?: Response()
    }

    private val reportProxy = object : JsHandler2() {
        override fun handle(name: String, data: String) {
            // data must be the text of a JSON object; otherwise the JSONObject constructor throws
            // JSONException.
            handleWithParams(name, JSONObject(data))
        }

        override fun handleWithParams(name: String, params: JSONObject?) {
            // A report ends here as a debug log line of its name and parameters.
            com.bytedance.novel.proguard.NovelLog.debug("NovelSdk.report", "$name $params")
        }
    }

    /** The SDK's own views (progress, web views, dialogs). */
    private val uiProxy = object : NovelHostUi() {}

    /**
     * Returns the same config object as getAppInfo.
     */
    fun getPangolinConfig(): AppConfigInfo = appInfo

    override fun getAppInfo(): AppConfigInfo = appInfo

    override fun getNetworkProxy(): NetClient = netClient

    override fun getReportProxy(): JsHandler2 = reportProxy

    override fun getUiProxy(): NovelHostUi = uiProxy
}
