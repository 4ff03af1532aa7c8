/*
 * Mutable result of a network call, unsuccessful and empty by default.
 */
package com.bytedance.novel.proguard

data class Response(
    var succeed: Boolean = false,
    var code: Int? = 0,
    var data: String? = "",
    var body: String = "",
    var headerList: HashMap<String, String>? = HashMap()
)
