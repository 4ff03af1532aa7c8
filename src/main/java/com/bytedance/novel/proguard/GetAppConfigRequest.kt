/*
 * Sends the app config request for siteId through the base class's service and hands every outcome
 * to the observer through AppConfigCallback. onNext casts msg to Int before forwarding it to load,
 * so a message of any other type throws ClassCastException.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.data.request.RequestBase

class GetAppConfigRequest(private val siteId: String = "") : RequestBase<Any, AppConfigResponse>() {

    companion object

    public fun load(what: Int, ti: ResultObserver<in AppConfigResponse>) {
        // The !! throws if the base class yields no service for AppConfigApi. The request is
        // enqueued, so the result arrives asynchronously.
        getRetrofit().getService(AppConfigApi::class.java)!!.req(siteId).enqueue(
            AppConfigCallback(ti)
        )
    }

    override fun getKey(): String = "NovelSdk.ad.GetAppConfigRequest"

    override fun onNext(msg: Any, ti: ResultObserver<in AppConfigResponse>) {
        load((msg as Int), ti)
    }
}
