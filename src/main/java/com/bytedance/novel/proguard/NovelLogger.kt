/*
 * Sends SDK messages to NovelLog at error level. reportError also sends a ReportUtil event named
 * by the tag, carrying the message and code.
 */
package com.bytedance.novel.proguard

import org.json.JSONObject

object NovelLogger {
    fun logAssert(msg: String) {
        log("NovelSdk.AssertUtils", msg)
    }

    fun log(tag: String, msg: String) {
        NovelLog.error(tag, msg)
    }

    fun reportError(tag: String, errorCode: Int, msg: String) {
        NovelLog.error("NovelSdk.$tag", msg)
        // The message goes under "msg2" and the code under "code"; the third reportEvent argument
        // is an empty JSONObject.
        val jsonObject = JSONObject().put("msg2", msg).put("code", errorCode)
        ReportUtil.reportEvent(tag, jsonObject, JSONObject())
    }
}
