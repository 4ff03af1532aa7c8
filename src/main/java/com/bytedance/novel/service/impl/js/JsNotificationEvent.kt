package com.bytedance.novel.service.impl.js

/**
 * A notification for the web pages: the event name and its data (JSON object text).
 */
class JsNotificationEvent(private val eventName: String, private val data: String) {
    fun getEventName(): String = eventName

    fun getData(): String = data
}
