/*
 * Gson model of one suggestion. highLightPosition is a list of integer lists, and bookDetailInfo
 * starts as an empty BookDetailInfo when the key is absent.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class SuggestItem {
    @SerializedName("title")
    var title: String = ""

    @SerializedName("book_id")
    var bookId: String = ""

    @SerializedName("high_light_position")
    var highLightPosition: List<List<Int>> = ArrayList()

    @SerializedName("book_detail_info")
    var bookDetailInfo = BookDetailInfo()
}
