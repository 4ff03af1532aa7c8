package com.bytedance.novel.data.net

import com.bytedance.novel.proguard.Call
import com.bytedance.novel.proguard.Callback
import com.bytedance.novel.proguard.Response
import com.bytedance.novel.proguard.SsResponse

/**
 * Unwraps a ResultWrapper answer: code 0 hands its data and the raw response to onSuccess; a
 * failed call, a missing body or any other code goes to onError.
 */
abstract class ResultWrapperCallBack<T> : Callback<ResultWrapper<T>> {
    abstract fun onError(t: Throwable)

    abstract fun onSuccess(data: Any?, raw: Response?)

    override fun onResponse(call: Call<ResultWrapper<T>>, response: SsResponse<ResultWrapper<T>>) {
        val wrapper: ResultWrapper<T>? = response.payload
        if (wrapper == null || wrapper.code != 0) {
            onError(Exception("code ${wrapper?.code} ${wrapper?.message}"))
            return
        }
        onSuccess(wrapper.data, response.raw)
    }

    override fun onFailure(call: Call<ResultWrapper<T>>, t: Throwable) {
        onError(t)
    }
}
