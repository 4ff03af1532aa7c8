/*
 * Lets the host give its whole config in one constructor call. The init block copies the arguments
 * into the inherited AppConfigInfo fields through Kotlin's synthetic properties for its getters
 * and setters. The snake_case ad code arguments land on shorter field names; for example,
 * drama_entry_pre_ad_code_id becomes preAdCodeId.
 */
package com.bytedance.novel.proguard

/**
 * The app config as the host builds it: each constructor value goes to its AppConfigInfo field.
 */
open class BDNovelDBBaseAppWrapper(
        appName: String,
        channel: String,
        appVersionName: String,
        appType: Int,
        appId: String,
        deviceId: String,
        isDebug: Boolean,
        tmaStatusOn: Boolean,
        siteId: String,
        drama_entry_pre_ad_code_id: String,
        drama_entry_mid_ad_code_id: String,
        drama_end_ad_code_id: String,
        saas_inspire_ad_code_id: String,
        app_insert_ad_code_id: String,
        app_banner_ad_code_id: String,
        novelVersion: String,
        jsonFileName: String,
        normalFontSize: String,
        readerFontType: Int
) : AppConfigInfo() {
    init {
        // Runs after AppConfigInfo's field initializers, so these values replace the empty-string
        // defaults.
        this.appName = appName
        this.channel = channel
        this.appVersionName = appVersionName
        this.appType = appType
        // The host's appId is stored as hostAid, which getInfo reports as host_aid.
        this.hostAid = appId
        this.deviceId = deviceId
        // isDebug is Kotlin's property for AppConfigInfo's isDebug/setDebug pair.
        this.isDebug = isDebug
        this.siteId = siteId
        this.preAdCodeId = drama_entry_pre_ad_code_id
        this.midAdCodeId = drama_entry_mid_ad_code_id
        this.endAdCodeId = drama_end_ad_code_id
        this.excitingAdCodeId = saas_inspire_ad_code_id
        this.interstitialCodeId = app_insert_ad_code_id
        this.bannerAdCodeId = app_banner_ad_code_id
        this.novelVersion = novelVersion
        this.jsonFileName = jsonFileName
        this.normalFontSize = normalFontSize
        this.readerFontType = readerFontType
    }
}
