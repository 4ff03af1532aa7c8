/*
 * Declares the endpoint path that receives the JSON body built by SatiAdReqParams, returning a
 * call whose body parses into SatiAdRsp.
 */
package com.bytedance.novel.pangolin.commercialize.base.sati.request

import com.bytedance.novel.proguard.Call
import com.bytedance.novel.proguard.Marker
import com.bytedance.novel.proguard.JsMethod
import com.bytedance.novel.proguard.ParamTag
import com.google.gson.JsonObject

interface SatiInfoGet {
  @JsMethod(name = "/api/ad/union_content/non_feed/get_ads")
  @Marker
  fun req(@ParamTag params: JsonObject, needCommonParam: Boolean = true): Call<SatiAdRsp>
}
