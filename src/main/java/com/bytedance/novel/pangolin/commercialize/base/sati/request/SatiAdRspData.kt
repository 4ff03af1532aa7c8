/*
 * Response data whose ad list may be null, while extra starts as a fresh instance.
 */
package com.bytedance.novel.pangolin.commercialize.base.sati.request

import com.google.gson.annotations.SerializedName

class SatiAdRspData {
  @SerializedName("ad")
  var ad: List<SatiAdRspDataAd>? = null


  @SerializedName("extra")
  var extra: SatiAdRspDataExtra? = SatiAdRspDataExtra()
}
