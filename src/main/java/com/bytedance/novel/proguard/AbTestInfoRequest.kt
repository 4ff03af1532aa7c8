/*
 * Fetches A/B info from the server through a RequestBase pipeline and hands it to a
 * ResultObserver. onNext takes a Number, and load enqueues getAbInfo filtered by filterKeys.
 * AbTestCallback turns a network failure into an ApiResponse with code -2 and an empty body into
 * one with code -3. The observer therefore only ever receives onNext.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.data.request.RequestBase

class AbTestInfoRequest(
        private val filterKeys: String = ""
) : RequestBase<Any?, ApiResponse>() {

    companion object {
        private const val TAG: String = "NovelSdk.ad.ABTestInfoRequest"
    }

    class AbTestCallback(private val observer: ResultObserver<in ApiResponse>) : Callback<ApiResponse> {
        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            val rsp = ApiResponse()
            rsp.code = -2
            rsp.message = t.message.toString()
            observer.onNext(rsp)
        }

        override fun onResponse(
                call: Call<ApiResponse>,
                response: SsResponse<ApiResponse>
        ) {
            val rsp = response.payload
            if (rsp == null) {
                val abInfoRsp = ApiResponse()
                abInfoRsp.code = -3
                abInfoRsp.message = "http rsp body is null"
                observer.onNext(abInfoRsp)
                return
            }
            observer.onNext(rsp)
        }
    }

    override fun getKey(): String {
        return TAG
    }

    override fun onNext(param: Any?, observer: ResultObserver<in ApiResponse>) {
        // param must be a Number; anything else, null included, makes the cast throw.
        load((param as Number).toInt(), observer)
    }

    fun load(requestCode: Int, observer: ResultObserver<in ApiResponse>) {
        retrofit.getService(AbTestApi::class.java)!!.getAbInfo(filterKeys).enqueue(AbTestCallback(observer))
    }
}
