/*
 * Builds in-app URIs that open an encoded web URL in a business page, with display flags as query
 * parameters.
 */
package com.bytedance.novel.proguard

import java.net.URLEncoder

object NovelUrlBuilder {

    fun buildBusinessUrl(url: String) =
        "snssdk143://novel_business?" +
        "url=${URLEncoder.encode(url)}" +
        "&hide_more=1" +
        "&bounce_disable=1" +
        "&use_offline=1" +
        "&hide_status_bar=1" +
        "&status_bar_color=black" +
        "&novel_page_type=novel_webview" +
        "&background=transparent"

    /**
     * A one-argument call resolves to the overload above, because Kotlin prefers the candidate
     * that needs no default. This one runs only when pageType is passed.
     */
    fun buildBusinessUrl(url: String, pageType: String = "novel_webview"): String {
        return "snssdk143://novel_business?url=${URLEncoder.encode(url)}" +
                "&hide_more=1" +
                "&hide_bar=1" +
                "&disable_web_progressView=1" +
                "&should_append_common_param=1" +
                "&bounce_disable=1" +
                "&use_offline=1" +
                "&input_adjust_pan=1" +
                "&novel_page_type=$pageType"
    }

}
