/*
 * Holds one reading-history entry parsed by Gson: the book, the item, the last chapter read, and
 * URLs for the reader and thumbnail.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NovelRecordData(
    @SerializedName("book_id")
    var bookID: String = "",
    @SerializedName("book_name")
    var bookName: String = "",
    @SerializedName("item_id")
    var itemID: String = "",
    @SerializedName("last_read_chapter_number")
    var lastReadNumber: String = "",
    @SerializedName("reader_url")
    var readerUrl: String = "",
    @SerializedName("thumb_url")
    var thumbUrl: String = "",
    @SerializedName("log_id")
    var logID: String = ""
): NovelBaseData()
