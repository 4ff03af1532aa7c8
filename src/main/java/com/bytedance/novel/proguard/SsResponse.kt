/*
 * Typed wrapper pairing a decoded body with its status code, success flag and raw Response;
 * payload and getStatusCode read the same fields.
 */
package com.bytedance.novel.proguard

data class SsResponse<T>(var code: Int, var isSuccessful: Boolean, var body: T, var raw: Response) {
    fun getStatusCode(): Int {
        return this.code
    }

    val payload: T
        get() = body
}
