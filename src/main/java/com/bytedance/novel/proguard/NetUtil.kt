/*
 * Sends a Request through a GET or POST executor taken from AdNetManager, adds auth and optional
 * debug headers, and turns the raw reply into a Response. If the request has no callback, the
 * executor's execute result becomes the Response that is returned. Otherwise the request goes to
 * enqueue with a NetCallbackAdapter, which passes the Response to the callback, and execute
 * returns null. In both paths AuthInfoManager.handleAuthResponse decides the success flag, and any
 * exception becomes a failed Response with code -1. buildQuery produces the "a=1&b=2" strings that
 * the form branch splits apart again.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.BuildConfig as NovelBuildConfig
import com.bytedance.novel.pangolin.NovelSDK
import com.bytedance.novel.pangolin.net.adnet.AdNetManager
import java.io.IOException
import java.util.Locale

object NetUtil {

    private val TAG = NovelLog.buildTag("NetUtil")

    /**
     * Returns null for a null request, a missing method, a method other than GET or POST, and the
     * enqueued path.
     */
    fun execute(request: Request?): Response? {
        if (request == null) return null
        if (request.method == null) return null
        try {
            // The method is matched after upper-casing, so "post" and "POST" both take the POST
            // branch.
            val httpGetExecutor: HttpGetExecutor? = when (request.method!!.toUpperCase(Locale.getDefault())) {
                "GET" -> {
                    AdNetManager.instance.getExecutor.apply {
                        url(request.url)
                    }
                }
                "POST" -> {
                    AdNetManager.instance.postExecutor.apply {
                        url(request.url)
                        if (request.mediaType != null) {
                            // JSON bodies go through unchanged as content, and any other media
                            // type is treated as form data.
                            if (request.mediaType!!.contains("application/json")) {
                                content(request.para)
                            } else {
                                // Example: para "a=1&b=2" gives the map {a=1, b=2}, while pieces
                                // such as "c" or "d=1=2" that do not split into exactly two parts
                                // are dropped.
                                val paraList = request.para?.split("&")
                                if (paraList != null) {
                                    val map = hashMapOf<String, String>()
                                    paraList.forEach {
                                        val item = it.split("=")
                                        if (item.size == 2) {
                                            map[item[0]] = item[1]
                                            params(map)
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no media type, para is sent as raw content.
                            content(request.para)
                        }
                    }
                }
                else -> return null
            }
            val headerList = request.headerList
            val map = hashMapOf<String, String>()
            // The auth entries are merged into the request's own header map with putAll, so they
            // replace same-named headers; if headerList is null they are not sent.
            val mAuthHeader = AuthInfoManager.buildAuthInfo(map, Docker.getInstance().app)
            headerList?.putAll(mAuthHeader)
            //Debug模式处理
            if (NovelBuildConfig.NOVEL_DEBUG_MODE) {
                //插入调试环境头信息
                val ppeItem: DebugItem? = Docker.getInstance().getDebugItem("x-use-ppe")
                val envItem: DebugItem? = Docker.getInstance().getDebugItem("x-tt-env")
                // A debug header is added only when its value is non-empty, and it replaces any
                // earlier entry of the same name.
                if (ppeItem != null && ppeItem.value.isNotEmpty()) {
                    headerList?.put("x-use-ppe", ppeItem.value)
                }
                if (envItem != null && envItem.value.isNotEmpty()) {
                    headerList?.put("x-tt-env", envItem.value)
                }
            }
            // Every entry left in the header map, auth and debug ones included, is copied onto the
            // executor.
            if (headerList?.keys != null) {
                headerList.keys.forEach {
                    httpGetExecutor?.addHeader(it, headerList[it])
                }
            }
            if (NovelSDK.isDebug()) {
                NovelLog.debug(TAG, "[request] ${request.url}")
            }
            if (request.callback == null) {
                httpGetExecutor?.execute()?.let { rsp ->
                    @Suppress("UNCHECKED_CAST")
                    val headers = rsp.headers as HashMap<String, String>
                    val data = rsp.body
                    // The body is passed in both string positions only when the auth check passes;
                    // on failure it is only logged, and empty strings are passed.
                    return if (AuthInfoManager.handleAuthResponse(headers, data)) {
                        Response(true, rsp.code, data, data, headers)
                    } else {
                        NovelLog.error("NetConfig", "APP\u914d\u7f6e\u4fe1\u606f\u9519\u8bef\uff0c\u8bf7\u53c2\u8003\u63a5\u5165\u6587\u6863\u6ce8\u610f\u4e8b\u9879\uff0c\u6216\u8005\u54a8\u8be2\u5c0f\u8bf4\u5f00\u653e\u5e73\u53f0\u6280\u672f\u652f\u6301\u3002\n\u9519\u8bef\u4fe1\u606f\u5982\u4e0b\uff1a" + data)
                        Response(false, rsp.code, "", "", headers)
                    }
                } ?: throw NullPointerException()
            } else {
                httpGetExecutor?.enqueue(NetCallbackAdapter(request))
            }
        } catch (e: Exception) {
            NovelLog.error(TAG, e.message)
            // The callback, if set, receives the same failed Response that is returned, with code
            // -1 and an empty-string fallback for a null message.
            return Response(false, -1, e.message, e.message ?: "", hashMapOf())?.let {
                request.callback?.invoke(it)
                it
            }
        }
        return null
    }

    /**
     * Example: [(q,cat),(offset,0)] builds "&q=cat&offset=0", and removing the first '&' leaves
     * "q=cat&offset=0". A null or empty list gives "", and values are not encoded.
     */
    fun buildQuery(list: ArrayList<Pair<String, String>>?): String {
        if (list == null) return ""
        var buildStr = ""
        list.forEach { pair ->
            buildStr += "&${pair.first}=${pair.second}"
        }
        return buildStr.replaceFirst("&", "")
    }

    /**
     * Receives executor results for enqueued requests and sends each one to request.callback as a
     * Response.
     */
    class NetCallbackAdapter(val request: Request) : NetCallback() {
        override fun onFailure(executor: HttpGetExecutor?, e: IOException?) {
            NovelLog.error("testtest1", "message fail")
            // Failure becomes a Response with code -1, and an exception thrown by the callback is
            // caught and logged, so it does not reach the executor.
            Response(false, -1, e!!.message, e.message ?: "", hashMapOf())?.let { res ->
                request.callback?.let {
                    try {
                        it.invoke(res)
                    } catch (e2: Exception) {
                        NovelLog.error("TAG", "onFailure ${e2.message}")
                    }
                }
            }
        }

        override fun onResponse(executor: HttpGetExecutor?, response: RawResponse?) {
            @Suppress("UNCHECKED_CAST")
            val headers = response!!.headers as HashMap<String, String>
            val data = response.body
            // Uses the same auth check as the direct path, so both paths give the same success
            // flag and fields for the same reply.
            if (AuthInfoManager.handleAuthResponse(headers, data)) {
                val res = Response(true, response.code, data, data, headers)
                request.callback?.invoke(res)
            } else {
                NovelLog.error("NetConfig", "APP\u914d\u7f6e\u4fe1\u606f\u9519\u8bef\uff0c\u8bf7\u53c2\u8003\u63a5\u5165\u6587\u6863\u6ce8\u610f\u4e8b\u9879\uff0c\u6216\u8005\u54a8\u8be2\u5c0f\u8bf4\u5f00\u653e\u5e73\u53f0\u6280\u672f\u652f\u6301\u3002\n\u9519\u8bef\u4fe1\u606f\u5982\u4e0b\uff1a" + data)
                val res = Response(false, response.code, "", "", headers)
                request.callback?.invoke(res)
            }
        }
    }
}
