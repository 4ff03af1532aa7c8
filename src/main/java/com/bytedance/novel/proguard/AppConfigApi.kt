/*
 * Declares the app config call: the site id is sent as site_id, and the reply is parsed as an
 * AppConfigResponse.
 */
package com.bytedance.novel.proguard

interface AppConfigApi {
    @Marker
    @JsMethod(name = "/api/novel/open/user/get_app_config/v1/")
    fun req(@JsParam(name = "site_id") versionCode: String = "", value: Boolean = true): Call<AppConfigResponse>
}
