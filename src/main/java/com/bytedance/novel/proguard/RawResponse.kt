package com.bytedance.novel.proguard

/**
 * An HTTP answer as the network layer hands it on: status code, headers and body text.
 */
class RawResponse(val code: Int, val headers: HashMap<String, String>, val body: String)
