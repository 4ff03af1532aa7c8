/*
 * Holds a chapter purchase response with Gson-bound fields and exposes it as storable data
 * identified by the nested chapter id.
 */
package com.bytedance.novel.data

import com.bytedance.novel.data.storage.IStorage
import com.google.gson.annotations.SerializedName

class ChapterPurchaseInfo : NovelBaseData(), IStorage {

    /**
     * Starts at Int.MAX_VALUE, so a response without a code can be told apart from a code of 0.
     */
    @SerializedName("code")
    var code: Int = Int.MAX_VALUE

    @SerializedName("data")
    var data: ChapterPurchaseInfoData = ChapterPurchaseInfoData()

    @SerializedName("log_id")
    var logId: String = ""

    @SerializedName("message")
    var message: String = ""

    override fun getId(): String {
        return data.chapterId
    }

    companion object {
        /**
         * For book 12 and chapter 7, this returns chapter_purchase_12_7.
         */
        fun getKey(bookId: String, chapterId: String) : String {
            return "chapter_purchase_${bookId}_${chapterId}"
        }
    }

}
