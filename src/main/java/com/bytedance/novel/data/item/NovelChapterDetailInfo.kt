/*
 * Gson model of one chapter's detail: its content, ids and title, plus nested chapter and strategy
 * data. It is an IStorage whose id is the item id. The companion getKey adds a prefix to that id,
 * so detail records get keys that differ from the other keyed models.
 */
package com.bytedance.novel.data.item

import com.bytedance.novel.data.NovelBaseData
import com.bytedance.novel.data.NovelChapterData
import com.bytedance.novel.data.Strategy
import com.bytedance.novel.data.storage.IStorage
import com.google.gson.annotations.SerializedName

/**
 * 描述： 章节详情信息
 */
class NovelChapterDetailInfo : NovelBaseData(), IStorage {
    fun getKey() = getKey(itemId)

    @SerializedName("content")
    var content: String = ""/*章节内容*/

    @SerializedName("group_id")
    var groupId: String = ""/*章节内容id*/

    @SerializedName("item_id")
    var itemId: String = ""/*章节id*/

    @SerializedName("title")
    var title: String = ""/*章节标题*/

    @SerializedName("novel_data")
    var novelData: NovelChapterData = NovelChapterData()

    @SerializedName("strategy")
    var strategy: Strategy = Strategy()

    override fun getId() = itemId

    companion object {
        /**
         * For itemId "42" this returns "chapterdetail_42". The instance getKey passes in its own
         * itemId.
         */
        fun getKey(itemId: String) = "chapterdetail_$itemId"
    }

    var rawString: String = ""
}
