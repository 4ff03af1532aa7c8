/*
 * Result handed to observers, where code and msg give the outcome and the mutable fields are
 * filled only on success.
 */
package com.bytedance.novel.pangolin.commercialize.base.sati.request

import com.bytedance.novel.proguard.SatiAd
import java.util.ArrayList

class SatiRspInfo(val code: Int,val msg: String) {
  val adList: ArrayList<SatiAd> = arrayListOf()
  var needAd: Boolean = false
  var xsStrategyIndex:Int = -1
  override fun toString(): String {
    return "SatiRspInfo(adList=$adList, needAd=$needAd, xsStrategyIndex=$xsStrategyIndex)"
  }
}
