package com.bytedance.novel.pangolin.commercialize.base.sati.request

import com.google.gson.annotations.SerializedName

/**
 * The extras of a content-ad answer: whether the chapter wants ads and which strategy to use.
 */
class SatiAdRspDataExtra {
  @SerializedName("need_ad")
  var need_ad: Boolean? = null

  @SerializedName("xs_strategy_index")
  var xs_strategy_index: Int? = null
}
