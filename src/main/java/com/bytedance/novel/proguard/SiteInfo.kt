/*
 * Gson model for the site_id and app_id keys, defaulting to empty strings.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class SiteInfo {
    @SerializedName("site_id")
    val siteId: String = ""

    @SerializedName("app_id")
    val appId: String = ""
}
