/*
 * Base for handlers of named calls, taking input as a raw string or an optional JSON object.
 */
package com.bytedance.novel.proguard

import android.content.Context
import org.json.JSONObject

abstract class JsHandler2 {

    open fun init(ctx: Context): Unit {
    }

    abstract fun handle(name: String, data: String): Unit

    abstract fun handleWithParams(name: String, params: JSONObject?): Unit
}
