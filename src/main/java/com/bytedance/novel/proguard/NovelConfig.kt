/*
 * Gson fills each field from the JSON key named in its SerializedName. A key missing from the
 * answer leaves that field as the empty string it starts with.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

/**
 * The SDK's ad slots in the app config answer.
 */
class NovelConfig {
    @SerializedName("banner_ad_code_id")
    var bannerAdCodeId: String = ""

    @SerializedName("exciting_ad_code_id")
    var excitingAdCodeId: String = ""

    @SerializedName("interstitial_code_id")
    var interstitialCodeId: String = ""

    @SerializedName("mid_ad_code_id")
    var midAdCodeId: String = ""

    @SerializedName("pre_ad_code_id")
    var preAdCodeId: String = ""

    @SerializedName("end_ad_code_id")
    var endAdCodeId: String = ""
}
