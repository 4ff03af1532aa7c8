/*
 * Holds one recommended book as Gson parses it. Every field has an empty default, so a key missing
 * from the JSON leaves an empty string or an empty category list rather than null.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep
import com.bytedance.novel.pangolin.data.Category
import com.google.gson.annotations.SerializedName

@Keep
data class NovelRecommendData(
    @SerializedName("book_id")
    var bookID: String = "",
    @SerializedName("book_name")
    var bookName: String = "",
    @SerializedName("reader_url")
    var readerUrl: String = "",
    @SerializedName("thumb_url")
    var thumbUrl: String = "",
    @SerializedName("log_id")
    var logID: String = "",
    @SerializedName("recommend_text")
    var recommendTxt: String = "",
    @SerializedName("category_data")
    var categoryList: List<Category> = emptyList(),
    var channelID: String = ""
): NovelBaseData()
