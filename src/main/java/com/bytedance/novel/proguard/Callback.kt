/*
 * Receives a Call's outcome: onResponse with its SsResponse (which may throw JSONException), or
 * onFailure with the Throwable.
 */
package com.bytedance.novel.proguard

import org.json.JSONException

/**
 * Callback 抽象回调
 */
interface Callback<T> {

    @Throws(JSONException::class)
    fun onResponse(call: Call<T>, response: SsResponse<T>)

    fun onFailure(call: Call<T>, t: Throwable)

}
