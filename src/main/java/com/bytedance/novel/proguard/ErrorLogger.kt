package com.bytedance.novel.proguard

import org.json.JSONObject

/**
 * Reports an SDK event with its result code (0 for success) and message: to the log and, through
 * ReportUtil.reportCode, to the host's report proxy.
 */
object ErrorLogger {
    fun reportError(event: String, code: Int, message: String) {
        if (code != 0) {
            NovelLog.error("NovelSdk.$event", "code=$code $message")
        }
        ReportUtil.reportCode(event, code, JSONObject().put("message", message))
    }
}
