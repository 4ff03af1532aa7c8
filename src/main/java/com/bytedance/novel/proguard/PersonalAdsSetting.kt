/*
 * Holds the personalised-ads switch and turns it into a {"name":"personal_ads_type","value":"1" or
 * "0"} object.
 */
package com.bytedance.novel.proguard

import org.json.JSONObject

object PersonalAdsSetting {
    var personalAdsOn: Boolean = true
    var personalAdsFlag: Boolean = true

    /**
     * A new object is built on every read, so a change to personalAdsOn takes effect on the next
     * access. It is null only if a put throws.
     */
    val personalAdsJson: JSONObject?
        get() = if (personalAdsOn) {
            buildPersonalAdsJson("1")
        } else {
            buildPersonalAdsJson("0")
        }

    private fun buildPersonalAdsJson(value: String): JSONObject? {
        try {
            val jsonExt = JSONObject()
            jsonExt.put("name", "personal_ads_type")
            jsonExt.put("value", value)
            return jsonExt
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
