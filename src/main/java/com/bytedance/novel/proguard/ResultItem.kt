package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

/**
 * One book in a search answer (a result page's item, or a suggestion's book detail).
 */
class ResultItem {
    @SerializedName("book_name")
    var bookName: String = ""

    @SerializedName("thumb_url")
    var thumbUrl: String = ""

    @SerializedName("abstract")
    var abstract: String = ""

    @SerializedName("category")
    var category: String = ""

    @SerializedName("read_count")
    var readCount: String = ""

    @SerializedName("item_schema_url")
    var itemSchemaUrl: String = ""

    @SerializedName("creation_status")
    var creationStatus: String = ""
}

typealias BookDetailInfo = ResultItem
