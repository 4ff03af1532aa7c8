package com.bytedance.novel.proguard

/**
 * Reports an internal error of the SDK: to the log and, as novel_sdk_error, to the host's report
 * proxy.
 */
object ErrorReporter {
    fun report(message: String) {
        NovelLog.error("NovelSdk.ErrorReporter", message)
        ReportUtil.reportEvent("novel_sdk_error", org.json.JSONObject().put("message", message))
    }
}
