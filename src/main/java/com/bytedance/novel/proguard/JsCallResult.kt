package com.bytedance.novel.proguard

import org.json.JSONObject

/**
 * A bridge method's answer to the page: code 1 for success, 0 for failure, with its data and
 * message.
 */
class JsCallResult(val code: Int, val data: JSONObject?, val message: String) {

    fun toJson(): JSONObject {
        return JSONObject().put("code", code).put("data", data ?: JSONObject()).put("msg", message)
    }

    companion object {
        fun success(): JsCallResult = JsCallResult(1, null, "success")

        fun failure(): JsCallResult = JsCallResult(0, null, "failure")

        fun withData(data: JSONObject?): JsCallResult = JsCallResult(1, data, "success")

        fun withDataAndMessage(data: JSONObject?, message: String): JsCallResult = JsCallResult(1, data, message)

        fun withError(message: String): JsCallResult = JsCallResult(0, null, message)
    }
}
