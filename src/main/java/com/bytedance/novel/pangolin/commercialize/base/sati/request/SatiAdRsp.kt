/*
 * Gson target for the response envelope; code stays -1 and data null when absent.
 */
package com.bytedance.novel.pangolin.commercialize.base.sati.request

import com.google.gson.annotations.SerializedName

class SatiAdRsp {
  @SerializedName("data")
  var data: SatiAdRspData? = null

  @SerializedName("code")
  var code: Int = -1

  @SerializedName("message")
  var message = ""
}
