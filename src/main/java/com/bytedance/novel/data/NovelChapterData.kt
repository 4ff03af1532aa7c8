/*
 * Holds one chapter's metadata from a chapter response, mixing string flags, integer status codes
 * and a raw JSON block.
 */
package com.bytedance.novel.data

import com.bytedance.novel.data.item.NovelPayStatus
import com.bytedance.novel.proguard.RawJsonAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class NovelChapterData : NovelBaseData() {

    @SerializedName("abstract")
    var abstract: String = ""

    @SerializedName("group_id")
    var groupId: String = ""

    @SerializedName("item_id")
    var itemId: String = ""

    /**
     * 广告次数
     */
    @SerializedName("ad_show_num")
    var adShowNum: String = ""

    /**
     * 是否广告书
     */
    @SerializedName("is_ad_book")
    var mIsAdBook: String = ""

    /**
     * 是否是故事
     */
    @SerializedName("is_story")
    var isStory: String = ""

    @SerializedName("pay_status")
    var payStatus: NovelPayStatus = NovelPayStatus()

    /**
     * 需要付费或付费购买
     */
    @SerializedName("need_pay")
    var needPay: Int = Int.MAX_VALUE

    /**
     * Integer fields here start at Int.MAX_VALUE, the same value as NovelNetConstant.INALID, so an
     * absent code can be told apart from 0.
     */
    @SerializedName("sale_type")
    var saleType: Int = Int.MAX_VALUE

    @SerializedName("is_praise_book")
    var mIsPraiseBook: String = ""

    @SerializedName("genre")
    var genre: String = ""

    /**
     * community_info is read and written through RawJsonAdapter rather than Gson's default string
     * handling.
     */
    @JsonAdapter(RawJsonAdapter::class)
    @SerializedName("community_info")
    var communityInfo: String = ""

    @SerializedName("platform")
    var platform: Int = Int.MAX_VALUE

    @SerializedName("vip_book")
    var vipBook: Int = Int.MAX_VALUE

    /**
     * 免费逻辑
     */
    @SerializedName("novel_free_status")
    var freeStatus: Int = Int.MAX_VALUE

    @SerializedName("word_number")
    var wordNumber: String = ""

    /**
     * category_id starts as 123 instead of empty, so a response without category_id still yields
     * that value.
     */
    @SerializedName("category_id")
    var categoryId: String = "123"

}
