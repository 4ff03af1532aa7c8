/*
 * Gson model of the suggest data block, pairing the query key with its suggestion list.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class SuggestResult {
    @SerializedName("query_key")
    var queryKey: String = ""

    @SerializedName("query_result")
    var queryResult: List<SuggestItem> = ArrayList()
}
