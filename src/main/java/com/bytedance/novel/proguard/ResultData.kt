/*
 * Gson model for the list found under the JSON key ret_data.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class ResultData {

    @SerializedName(value = "ret_data")
    var retData: List<ResultItem> = arrayListOf()

}
