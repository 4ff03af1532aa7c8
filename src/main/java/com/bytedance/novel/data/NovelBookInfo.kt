/*
 * Holds a book response: its ad config, tone flag, book info and the list of item ids.
 */
package com.bytedance.novel.data

import com.bytedance.novel.ad.AdConfig
import com.bytedance.novel.data.item.NovelInfo
import com.google.gson.annotations.SerializedName

class NovelBookInfo : NovelBaseData() {

    @SerializedName("ad_config")
    var adConfig: AdConfig? = null

    @SerializedName("has_tones")
    var hasTone: Boolean = false

    @SerializedName("book_info")
    var bookInfo: NovelInfo = NovelInfo()

    @SerializedName("item_list")
    var itemList: List<String> = ArrayList()

    companion object {
        // For item id 42, this returns the storage key novel_book_42.
        fun getKey(itemId: String): String {
            return "novel_book_${itemId}"
        }
    }

}
