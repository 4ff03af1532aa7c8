/*
 * Mutable description of one network call: target, method, body and media type, headers, timeouts
 * and a callback for the result.
 */
package com.bytedance.novel.proguard

data class Request(
    var url: String?,
    var method: String?,
    var para: String?,
    var mediaType: String?,
    var headerList: HashMap<String, String>?,
    var callback: ((Response) -> Unit)?,
    var config: RequestConfig?
)
