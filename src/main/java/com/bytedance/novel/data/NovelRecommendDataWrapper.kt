/*
 * Wraps the recommended books together with their channel ID; the book list is nullable, so
 * callers must handle null.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NovelRecommendDataWrapper(
    @SerializedName("book_data")
    var recommendDataList: List<NovelRecommendData>? = emptyList(),
    @SerializedName("channel_id")
    var channelID: String = ""
)
