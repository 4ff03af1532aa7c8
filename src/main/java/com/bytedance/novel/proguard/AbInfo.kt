/*
 * Holds an A/B version and parameter string, which Gson fills from JSON.
 */
package com.bytedance.novel.proguard

import com.google.gson.annotations.SerializedName

class AbInfo {
    @SerializedName("ab_version")
    val abVersion: String = ""

    @SerializedName("ab_parameter")
    val abParameter: String = ""
}
