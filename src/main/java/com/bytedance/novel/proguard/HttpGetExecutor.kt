/*
 * Builds and sends one HTTP request on the shared OkHttp client. Callers set the url, headers and
 * a JSON or form body, then call execute to block for the answer or enqueue to get it on a
 * callback. Either path builds a fresh Call from the current state. It reads the response into a
 * RawResponse of status code, headers and body text.
 */
package com.bytedance.novel.proguard

import com.renlemex.base.http.ServerAddress
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * One request of the SDK's network layer (GET or POST), sent with OkHttp to the address that
 * ServerAddress.resolve gives for its URL.
 */
class HttpGetExecutor(private val method: String, private val client: OkHttpClient) {
    private var url: String? = null
    /**
     * The last call of content or params wins; a GET sends no body whichever was set.
     */
    private var body: RequestBody? = null
    private val headers = HashMap<String, String>()

    fun url(url: String?) {
        this.url = url
    }

    fun content(content: String?) {
        body = (content ?: "").toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    fun params(params: Map<String, String>) {
        val form = FormBody.Builder()
        params.forEach { (key, value) -> form.add(key, value) }
        body = form.build()
    }

    /**
     * A null value is ignored, and a later call for the same name replaces the earlier value.
     */
    fun addHeader(name: String, value: String?) {
        if (value != null) {
            headers[name] = value
        }
    }

    private fun buildCall(): Call {
        val builder = okhttp3.Request.Builder().url(ServerAddress.resolve(url))
        // header replaces rather than appends, so each name goes out once.
        headers.forEach { (name, value) -> builder.header(name, value) }
        if (method == "POST") {
            // OkHttp requires a body for POST, so an empty body is sent when none was set.
            builder.post(body ?: "".toRequestBody(null))
        }
        return client.newCall(builder.build())
    }

    private fun toRaw(response: okhttp3.Response): RawResponse {
        // use closes the response even when reading the body throws. A header name that repeats
        // keeps only its last value in the map.
        response.use {
            val headerMap = HashMap<String, String>()
            it.headers.forEach { (name, value) -> headerMap[name] = value }
            return RawResponse(it.code, headerMap, it.body?.string() ?: "")
        }
    }

    fun execute(): RawResponse = toRaw(buildCall().execute())

    fun enqueue(callback: NetCallback) {
        buildCall().enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFailure(this@HttpGetExecutor, e)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                // Reading the body can still fail after the server answered. That is passed to
                // onFailure, and onResponse is then not called.
                val raw = try {
                    toRaw(response)
                } catch (e: IOException) {
                    callback.onFailure(this@HttpGetExecutor, e)
                    return
                }
                callback.onResponse(this@HttpGetExecutor, raw)
            }
        })
    }
}
