/*
 * Contract for a monitor that takes an Android Context in initialize and records a category with
 * parameter and metric JSON, both empty by default.
 */
package com.bytedance.novel.proguard

import android.content.Context
import org.json.JSONObject

interface MonitorService {
    fun monitor(category: String, para: JSONObject = JSONObject(), metric: JSONObject = JSONObject())
    fun initialize(context: Context)
}
