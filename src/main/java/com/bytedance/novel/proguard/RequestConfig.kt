/*
 * Connect, read and write timeouts for a request, each zero by default.
 */
package com.bytedance.novel.proguard

data class RequestConfig(
    var connectTime: Long = 0,
    var readTime: Long = 0,
    var writeTime: Long = 0
)
