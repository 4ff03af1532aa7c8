/*
 * Carries a chapter's title, price and discount price parsed from JSON, together with the book and
 * chapter ids.
 */
package com.bytedance.novel.data

import com.google.gson.annotations.SerializedName

class ChapterPurchaseInfoData : NovelBaseData() {

    @SerializedName("discount_price")
    var discountPrice: Float = 0f

    @SerializedName("price")
    var price: Int = 0

    var bookId: String = ""

    var chapterId: String = ""

    @SerializedName("title")
    var title: String = ""

}
