/*
 * Gson model of the reply's data object: "init" fills siteInfo and "novel" fills novelConfig, and
 * both default to empty objects.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class AppConfigData {
    @SerializedName("init")
    var siteInfo: SiteInfo = SiteInfo()

    @SerializedName("novel")
    var novelConfig: NovelConfig = NovelConfig()
}
