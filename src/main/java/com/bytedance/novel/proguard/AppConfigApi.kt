package com.bytedance.novel.proguard

interface AppConfigApi {
    @Marker
    @RequestPath(value = "/api/novel/open/user/get_app_config/v1/")
    fun req(@Query(value = "site_id") versionCode: String = "", value: Boolean = true): Call<AppConfigResponse>
}
