/*
 * Sends one ad request and reports the outcome to the observer as a SatiRspInfo. onNext serializes
 * the params, enqueues the call on the shared endpoint and maps the response. Transport failures
 * go to onError, while HTTP, empty-body, server-code and missing-data problems still arrive
 * through onNext with negative codes.
 */
package com.bytedance.novel.pangolin.commercialize.base.sati.request

import com.bytedance.novel.data.request.RequestBase
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.proguard.Call
import com.bytedance.novel.proguard.Callback
import com.bytedance.novel.proguard.NovelLog
import com.bytedance.novel.proguard.SatiAd
import com.bytedance.novel.proguard.ResultObserver
import com.bytedance.novel.proguard.SsResponse

class SatiInfoRequest() : RequestBase<SatiAdReqParams, SatiRspInfo>() {
  companion object {
    /**
     * Shared by all instances and created once, when the companion object is first used.
     */
    val retrofitCSJ = Docker.getInstance().networkProxy.getEndpoint("https://api-access.pangolin-sdk-toutiao.com/")
  }

  val TAG: String = "NovelSdk.ad.SatiInfoRequest"
  override fun getKey() = TAG

  override fun onNext(req: SatiAdReqParams, observer: ResultObserver<in SatiRspInfo>) {

    retrofitCSJ.getService(SatiInfoGet::class.java)!!.req(req.coverToJson())
      .enqueue(object : Callback<SatiAdRsp> {
        override fun onFailure(call: Call<SatiAdRsp>, e: Throwable) {
          NovelLog.error(TAG, "onFailure :$e")
          observer.onError(e)
        }

        override fun onResponse(call: Call<SatiAdRsp>, response: SsResponse<SatiAdRsp>) {
          // Codes are -2 for the HTTP status, -1 for no body, -3 for a server code other than
          // 20000 and -4 for no data, and 0 only on success.
          if (!response.isSuccessful) {
            observer.onNext(SatiRspInfo(-2,"http error:${response.getStatusCode()}"))
            return
          }
          if(response.payload == null) {
            observer.onNext(SatiRspInfo(-1,"http error:body is null"))
            return
          }
          if (response.payload!!.code != 20000) {
            observer.onNext(SatiRspInfo(-3,"server error:code=${response.payload!!.code} and msg= ${response.payload!!.message}"))
            return
          }
          if(response.payload!!.data==null) {
            observer.onNext(SatiRspInfo(-4,"server error: data is null code=${response.payload!!.code} and msg= ${response.payload!!.message}"))
            return
          }
          val  info = SatiRspInfo(0, "success");
          // Each ad becomes a SatiAd tagged with the requested chapter id, and a null list leaves
          // adList empty.
          info.adList.addAll(response.payload!!.data!!.ad?.map {
            SatiAd(
              req.xs_chapter_id,
              it.adm,
              it.ad_pos)
          } ?: listOf())
          // A missing extra falls back to needAd false and index -1.
          info.needAd =response.payload!!.data!!.extra?.need_ad ?:false
          info.xsStrategyIndex = response.payload!!.data!!.extra?.xs_strategy_index ?:-1
          observer.onNext(info)
        }

      })
  }
}
