/*
 * Result of a shelf action; all three fields are strings with no defaults, including the novel
 * flag.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ShelfResult(
        @SerializedName("type")
        val type: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("is_novel")
        val isNovel: String
)
