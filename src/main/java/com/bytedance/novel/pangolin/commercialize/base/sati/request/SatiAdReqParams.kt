/*
 * Carries one ad request's token plus reading-position and book/chapter values, and turns them
 * into the Gson JSON body that SatiInfoRequest sends.
 */
package com.bytedance.novel.pangolin.commercialize.base.sati.request

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class SatiAdReqParams(
  var token: String,
  var xs_page_pos: Int,
  var xs_ad_pos: Int,
  var duration_since_last_ad_show: Int,
  var recent_daily_reading_time_list:List<Int>,
  var xs_page_count: Int,
  var last_show_front_ad_chapter_index: Int,
  var xs_chapter_count:Int,
  var xs_book_id: String,
  var xs_chapter_id: String,
  var chapter_char_count: Int,
  var xs_chapter_pos: Int,
) {
  /**
   * The token goes under ad_request with request_type fixed at 4, and every other value lands in
   * context.xs_req_info.
   */
  fun coverToJson(): JsonObject {
    val root = JsonObject()
    root.addProperty("ad_request", token)
    root.addProperty("request_type", 4)
    val context = JsonObject()
    val reqInfo = JsonObject()
    reqInfo.addProperty("xs_page_pos", xs_page_pos)
    reqInfo.addProperty("duration_since_last_ad_show", duration_since_last_ad_show)
    // Only a positive xs_ad_pos adds xs_front_items. For example, 3 yields one item whose extra is
    // the string {"xs_ad_pos":3}, serialized text rather than a nested object, while 0 or a
    // negative value omits the key.
    if (xs_ad_pos > 0) {
      val frontAd = JsonArray()
      val item = JsonObject()
      val extra = JsonObject()
      extra.addProperty("xs_ad_pos", xs_ad_pos)
      item.addProperty("extra", extra.toString())
      frontAd.add(item)
      reqInfo.add("xs_front_items", frontAd)
    }
    // Copies the list in order, and an empty list still emits an empty array.
    val recent_daily_reading_time = JsonArray()
    recent_daily_reading_time_list.forEach {
      recent_daily_reading_time.add(it)
    }
    reqInfo.add("recent_daily_reading_time", recent_daily_reading_time)
    reqInfo.addProperty("xs_page_count", xs_page_count)
    reqInfo.addProperty("last_show_front_ad_chapter_index", last_show_front_ad_chapter_index)
    reqInfo.addProperty("xs_chapter_count", xs_chapter_count)
    reqInfo.addProperty("xs_book_id", xs_book_id)
    reqInfo.addProperty("xs_chapter_id", xs_chapter_id)
    reqInfo.addProperty("chapter_char_count", chapter_char_count)
    reqInfo.addProperty("xs_chapter_pos", xs_chapter_pos)
    context.add("xs_req_info", reqInfo)
    root.add("context", context)
    return root
  }
}
