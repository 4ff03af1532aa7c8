/*
 * Gson model of the bookshelf check result; status defaults to 0 and identify_data to an empty
 * list.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class BookShelfCheckData {
    @SerializedName("status")
    var status: Int = 0

    @SerializedName("identify_data")
    var identifyData: List<Any> = emptyList()
}
