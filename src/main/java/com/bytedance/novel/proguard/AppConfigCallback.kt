/*
 * Turns every outcome of the config call into a single AppConfigResponse passed to
 * observer.onNext, so the observer has no separate error path. A transport failure gives code -2,
 * and a missing body gives code -3.
 */
package com.bytedance.novel.proguard

class AppConfigCallback(private val observer: ResultObserver<in AppConfigResponse>) : Callback<AppConfigResponse> {
    override fun onFailure(call: Call<AppConfigResponse>, e: Throwable) {
        observer.onNext(AppConfigResponse().apply {
            code = -2
            // If the exception has no message, toString on the null value stores the text "null".
            message = e.message.toString()
        })
    }

    override fun onResponse(call: Call<AppConfigResponse>, response: SsResponse<AppConfigResponse>) {
        if (response.payload == null) {
            observer.onNext(
                AppConfigResponse().apply {
                    code = -3
                    message = "http rsp body is null"
                })
        } else {
            observer.onNext(response.payload)
        }
    }
}
