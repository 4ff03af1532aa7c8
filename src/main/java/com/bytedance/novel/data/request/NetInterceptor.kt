package com.bytedance.novel.data.request

import java.util.concurrent.ConcurrentHashMap

/**
 * The request paths whose results are monitored, each with the event name it is reported under.
 */
object NetInterceptor {
    private val monitored = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun monitorReq(path: String, eventName: String) {
        monitored[path] = eventName
    }
}
