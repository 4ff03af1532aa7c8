package com.bytedance.novel.proguard

import com.bytedance.novel.base.BaseManager
import org.json.JSONException
import org.json.JSONObject

/** The reader's settings (from the SETTING service) as JSON, for the client's helpers. */
class ConfigProvider : BaseManager() {
    override fun init() {}

    fun getConfig(): JSONObject {
        val setting = ServiceManager.getService("SETTING") as Setting? ?: return JSONObject()
        return try {
            JSONObject(setting.readerSettings)
        } catch (e: JSONException) {
            NovelLog.error("NovelSdk.ConfigProvider", e.message)
            JSONObject()
        }
    }
}
