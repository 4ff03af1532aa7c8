/*
 * Gson model of a chapter entry: its book, group and item ids, title and version, with the pay and
 * purchase states kept as ints. As an IStorage, it is identified by its item id.
 */
package com.bytedance.novel.data.item

import com.bytedance.novel.data.NovelBaseData
import com.bytedance.novel.data.storage.IStorage
import com.google.gson.annotations.SerializedName

class NovelChapterInfo : NovelBaseData(), IStorage {
    companion object {
        /**
         * For item "42" this returns "chapter_42", which differs from the "chapterdetail_" key
         * that the detail model builds for the same id.
         */
        fun getKey(itemId: String) = "chapter_$itemId"
    }

    @SerializedName("book_id")
    var bookId: String = ""/*图书id*/

    @SerializedName("group_id")
    var groupId: String = ""/*章节内容id*/

    @SerializedName("item_id")
    var itemId: String = ""/*章节id*/

    @SerializedName("need_pay")
    var needPay: Int = 0/*章节是否需要支付*/

    @SerializedName("title")
    var title: String = ""/*章节标题*/

    @SerializedName("version")
    var version: String = ""/*版本号*/

    @SerializedName("purchase_status")
    var purchaseStatus: Int = 0/*解锁状态*/

    override fun getId(): String {
        return itemId
    }
}
