package com.bytedance.novel.pangolin.net.adnet

import com.bytedance.novel.proguard.HttpGetExecutor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The SDK's network layer: one OkHttp client; each request gets a fresh GET or POST executor.
 */
class AdNetManager {
    private val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()

    val getExecutor: HttpGetExecutor
        get() = HttpGetExecutor("GET", client)

    val postExecutor: HttpGetExecutor
        get() = HttpGetExecutor("POST", client)

    companion object {
        val instance = AdNetManager()
    }
}
