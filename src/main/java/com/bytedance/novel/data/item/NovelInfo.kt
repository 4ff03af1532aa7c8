/*
 * Gson model of a novel's basic info: ids, text metadata, reading, bookshelf and pay state, ad
 * settings, and the ids of the previous and next chapters. Most fields map directly to JSON keys.
 * Several numeric fields default to Integer.MAX_VALUE, so a missing key can be told apart from a
 * real 0. hasHistory has no stored value of its own, because its getter is computed from
 * latestItemId. As an IStorage it is identified by bookId, and the companion getKey builds its
 * storage key.
 */
package com.bytedance.novel.data.item

import android.text.TextUtils
import com.bytedance.novel.ad.AdConfig
import com.bytedance.novel.data.NovelBaseData
import com.bytedance.novel.data.storage.IStorage
import com.bytedance.novel.proguard.RawJsonAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * 描述： 小说基本信息
 */
class NovelInfo : NovelBaseData(), IStorage {
    companion object {
        /**
         * For book id "7" this returns "novel_7". Instances report bookId as their id.
         */
        fun getKey(itemId: String) = "novel_$itemId"
    }

    // 有非 "0" 的最新已读章节时视为有阅读记录
    var hasHistory: Boolean = false
        get() = !TextUtils.isEmpty(latestItemId) && !TextUtils.equals("0", latestItemId)

    var hasTone: Boolean = false

    @SerializedName("column_schema_url")
    var contentUrl: String = ""

    @SerializedName("book_id")
    var bookId: String = ""/*小说信息ID*/

    @SerializedName("abstract")
    var abstract: String = ""/*摘要*/

    @SerializedName("ad_free_show")
    var adFreeShow: String = ""

    @SerializedName("ad_show_num")
    var adShowNum: String = ""

    @SerializedName("author")
    var author: String = ""

    @SerializedName("ban_city")
    var banCity: String = ""

    @SerializedName("bebifit_time")
    var benifitName: String = ""

    @SerializedName("book_name")
    var bookName: String = ""

    @SerializedName("category")
    var category: String = ""/*书籍类型*/

    @SerializedName("category_info")
    var categoryInfos: String = ""

    @SerializedName("score")
    var score: String = ""/*评分信息*/

    @SerializedName("complete_category")
    var completeCategory: String = ""/*完结状态*/

    @SerializedName("concern_id")
    var concernId: String = ""

    @SerializedName("copyright_info")
    var copyrightInfo: String = ""

    @SerializedName("create_time")
    var createTime: String = ""

    @SerializedName("creation_status")
    var creationStatus: String = ""

    @SerializedName("word_number")
    var wordNumber: String = ""/*总字数*/

    @SerializedName("read_count")
    var readCount: String = ""/*阅读数*/

    /**
     * Drives the hasHistory getter: "" or "0" gives false, and "123" gives true.
     */
    @SerializedName("latest_read_item_id")
    var latestItemId: String = ""/*最新已读ID*/

    @SerializedName("thumb_url")
    var thumbUrl: String = ""

    @SerializedName("in_bookshelf")
    var inBookShelf: String = ""

    @SerializedName("is_praise_book")
    var mIsPraiseBook: String = ""

    @SerializedName("genre")
    var genre: String = ""

    /**
     * Read and written through RawJsonAdapter instead of Gson's default String handling.
     */
    @JsonAdapter(RawJsonAdapter::class)
    @SerializedName("community_info")
    var communityInfo: String = ""

    @SerializedName("is_ad_book")
    var mIsAdBook: String = ""

    /**
     * Starts as a fresh NovelPayStatus, so it is non-null even when the JSON has no pay_status.
     */
    @SerializedName("pay_status")
    var payStatus: NovelPayStatus = NovelPayStatus()

    /**
     * If sale_status is absent, the field keeps Integer.MAX_VALUE. needPay, saleType, platform,
     * vipBook and freeStatus keep the same default when their keys are absent.
     */
    @SerializedName("sale_status")
    var saleStatus = Integer.MAX_VALUE

    @SerializedName("lite_ad_show_num")
    var liteAdShowNum: String = ""

    @SerializedName("need_pay")
    var needPay: Int = Integer.MAX_VALUE

    @SerializedName("sale_type")
    var saleType: Int = Integer.MAX_VALUE

    @SerializedName("platform")
    var platform: Int = Integer.MAX_VALUE

    @SerializedName("next_item_id")
    var nextItemId: String = ""/*下一章ID*/

    @SerializedName("pre_item_id")
    var preItemId: String = ""

    @SerializedName("vip_book")
    var vipBook: Int = Integer.MAX_VALUE

    @SerializedName("free_status")
    var freeStatus: Int = Integer.MAX_VALUE

    var rawString: String = ""

    override fun getId() = bookId

    var chapterList = ArrayList<String>()

    /**
     * Declared nullable even though it starts with a new AdConfig, so readers must still handle
     * null.
     */
    var adConfig: AdConfig? = AdConfig()
}
