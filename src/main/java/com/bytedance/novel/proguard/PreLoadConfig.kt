/*
 * Builds the default preload requests. The first is a bookmall tab GET with fixed query data, the
 * second a user-info GET that carries common params.
 */
package com.bytedance.novel.proguard

import com.google.gson.JsonObject

object PreLoadConfig {
    fun getPreLoadItems(): Array<PreLoadItem> {
        // Gson turns the map into a JsonObject; fetchFromNetwork later reads each value with
        // asString, so 0 becomes "0".
        val data = GsonProvider.gson.toJsonTree(
            mapOf(
                "from_scene" to 0,
                "is_preload" to 0,
                "tracelessReading" to 0,
                "with_listen" to 0,
                "template" to "stream",
                "use_visible_refresh" to 0,
                "is_fallback" to 0
            )
        ).asJsonObject
        // A new array is built on every call; the first item keeps the default needCommonParams of
        // true.
        return arrayOf(
            PreLoadItem(
                "/api/novel/open/bookmall/tab/v1/",
                "GET",
                data = data
            ),
            PreLoadItem(
                "/api/novel/tpl/user_info/v1/",
                "GET",
                needCommonParams = true
            )
        )
    }
}
