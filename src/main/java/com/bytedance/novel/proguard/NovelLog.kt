/*
 * Logging front that sends each message to the logProxy of the Docker instance when both are
 * present, and otherwise writes to Android's Log with the tag as given and a null message written
 * as an empty string.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.docker.Docker

object NovelLog {
    var level: Int = android.util.Log.ERROR

    /**
     * Prefixes a tag, so "Reader" becomes "NovelSdk.Reader"; the logging methods here do not apply
     * it themselves.
     */
    fun buildTag(tag: String): String {
        return "NovelSdk.$tag"
    }

    fun info(tag: String, msg: String?) {
        val logProxy = Docker.getInstance()?.logProxy
        if (logProxy != null) {
            logProxy.info(tag, msg)
        } else {
            android.util.Log.i(tag, msg ?: "")
        }
    }

    fun debug(tag: String, msg: String?) {
        val logProxy = Docker.getInstance()?.logProxy
        if (logProxy != null) {
            logProxy.debug(tag, msg)
        } else {
            android.util.Log.d(tag, msg ?: "")
        }
    }

    fun error(tag: String, msg: String?) {
        val logProxy = Docker.getInstance()?.logProxy
        if (logProxy != null) {
            logProxy.error(tag, msg)
        } else {
            android.util.Log.e(tag, msg ?: "")
        }
    }

    fun verbose(tag: String, msg: String) {
    }

    fun e(tag: String, msg: String?) = error(tag, msg)

    fun d(tag: String, msg: String?) = debug(tag, msg)
}
