/*
 * Holds the reader's launch parameters, filled in by parseUri from the URL that opens the reader.
 * parseUri resets the three JSON maps and copies every query parameter into them, then sets flags,
 * keyword, chapter and page mode from particular keys. When the "BUSINESS" service exists, it
 * reads a per-account cached JSON of per-novel feed data and, for recommend or feed entries,
 * rewrites enter_from and parent_enterfrom and saves the cache back. It then copies the cached
 * fields into fixedInitParaObject. The timing fields are not touched by parseUri.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import org.json.JSONObject
import java.net.URLDecoder

/**
 * 阅读器初始化参数
 */
data class InitPara(
    var initParaObject: JSONObject = JSONObject(),//输出给阅读器的参数，每次启动后需要重新获取直接给阅读器使用的参数
    var fixedInitParaObject: JSONObject = JSONObject(),//用于保存“从推介进入”小说之后的需要一直沿用的参数
    var origInitParaObject: JSONObject = JSONObject(),//传入参数原始数据
    var fromRecommend: Boolean = false,//是否来自于换引推荐--书架推荐
    var fromFeedRecommend: Boolean = false,//是否推荐tab卡片推荐
    var startTime: Long = SystemClock.elapsedRealtime(),
    var keyWord: String = "",
    var chapterId: String = "",
    var keyWordIndex: Long = -1,
    var originalStartTime: Long = SystemClock.elapsedRealtime(),
    var fromFeedRecommendContinue: Boolean = false,//是否最近阅读卡片继续阅读
    var dataSourceKey: String = "",
    var disableMenu: Boolean = false,
    var disableShare: Boolean = false,
    var disableGift: Boolean = false
) {

    //记录沉浸式时间数据

    var enterTime: Long = 0 //沉浸式自身的页面enter时间
    var exitTime: Long = 0//沉浸式自身的页面exit时间
    var resumeTime: Long = 0 //沉浸式自身的页面resume时间
    var stayDuration: Long = 0 //本次沉浸式总停留时间
    var stayTime: Long = 0 //封面页累计停留时间
    var elapsedTime: Long = 0 //本次沉浸式真实进入时间
    var newUser: Boolean = false //判断是否是新用户
    var fromFeed: Boolean = false //判断是否从Feed进入
    var suggestPageMode: Int = 0 //浏览模式
    var sourceTag: String = ""
    var lastSource: String = ""
    var url: String = ""//打开阅读器的url

    /**
     * 解析传入的url参数
     */
    fun parseUri(uri: String?, novelId: String, context: Context) {
        // A null uri leaves every field, url included, unchanged.
        if (uri == null) return
        // url is stored even when empty, but an empty string skips the reset below, so the earlier
        // maps and flags stay as they were.
        url = uri
        if (uri.isNotEmpty()) {
            // The maps are replaced rather than cleared, so references taken from an earlier parse
            // keep their old contents.
            initParaObject = JSONObject()
            origInitParaObject = JSONObject()
            fixedInitParaObject = JSONObject()
            keyWord = ""
            dataSourceKey = ""
            val parameterUri = Uri.parse(uri)
            val enterFrom = parameterUri.getQueryParameter("enter_from")
            val parentEnterFrom = parameterUri.getQueryParameter("parent_enterfrom")
            val recEnterFrom = parameterUri.getQueryParameter("rec_enter")
            val groupId = parameterUri.getQueryParameter("group_id")
            parameterUri.getQueryParameter("recommand_group_id")
            val logPb = parameterUri.getQueryParameter("log_pb")
            val categoryName = parameterUri.getQueryParameter("category_name")
            val innerBookId = parameterUri.getQueryParameter("book_id")

            // Each flag is true only for the exact value "1"; a missing key or a value such as
            // "true" gives false.
            disableMenu = "1" == parameterUri.getQueryParameter("KEY_DISABLE_MENU_ON_START")
            disableGift = "1" == parameterUri.getQueryParameter("disable_gift")
            disableShare = "1" == parameterUri.getQueryParameter("disable_share")
            fromFeed = "1" == parameterUri.getQueryParameter("is_from_feed")
            newUser = "1" == parameterUri.getQueryParameter("is_new_user")
            // For example, suggest_page_mode=Slide gives 2, while a missing or unknown value gives
            // 3.
            suggestPageMode =
                when (parameterUri.getQueryParameter("suggest_page_mode")) {
                    "Curl" -> 1
                    "Slide" -> 2
                    "Scroll" -> 4
                    else -> 3
                }
            val originKeyWord = parameterUri.getQueryParameter("jump_position")
            keyWord = originKeyWord ?: ""
            if (!TextUtils.isEmpty(keyWord)) {
                keyWord = keyWord.trim()
            }
            chapterId = parameterUri.getQueryParameter("item_id") ?: ""
            val dataSourceKeyUri = parameterUri.getQueryParameter("novel_data_source")
            dataSourceKey = dataSourceKeyUri ?: ""

            // For example, enter_from=search&group_id=42 gives true, as does enter_from=bookshelf
            // with no group_id; both sides are null-guarded before `or` evaluates them.
            fromRecommend =
                (enterFrom != null && enterFrom == "bookshelf") or (groupId != null && groupId.isNotEmpty())
            // This is a substring match, so a value such as rec_enter=feed_click_headline counts.
            fromFeedRecommend =
                (recEnterFrom != null && recEnterFrom.contains("click_headline")) or (parentEnterFrom != null && parentEnterFrom.contains(
                    "click_headline"
                ))
            fromFeedRecommendContinue = "1" == parameterUri.getQueryParameter("is_from_read_history_card")
            // Every key goes into all three maps, and getQueryParameter returns only the first
            // decoded value for a repeated key.
            val queryParameterNames = parameterUri.queryParameterNames
            if (queryParameterNames != null) {
                for (key in queryParameterNames) {
                    if (key != null) {
                        val value = parameterUri.getQueryParameter(key)
                        initParaObject.put(key, value)
                        fixedInitParaObject.put(key, value)
                        origInitParaObject.put(key, value)
                    }
                }
            }

            // Without the service, none of the steps below run, and fixedInitParaObject keeps only
            // the raw query parameters.
            val businessService =
                ServiceManager.getService("BUSINESS") as BusinessService?
            businessService?.let {
                val token = businessService.getAccountToken()
                // The cache key depends on the account token; a null token gives the key
                // "novel_feed_".
                val feedKey = "novel_feed_${token ?: ""}"
                val feedValue = businessService.getDefaultText(feedKey)

                var feedObject = JSONObject()
                var novelFeed = JSONObject()
                if (feedValue != null) {
                    try {
                        // The stored text is a JSON wrapper whose "value" string is itself JSON; a
                        // parse failure falls back to an empty object.
                        feedObject = JSONObject(JSONObject(feedValue).optString("value"))
                    } catch (e: Throwable) {
                        feedObject = JSONObject()
                        NovelLog.error("InitPara", "${e.message}")
                    }
                    try {
                        // optJSONObject returns null when novelId is absent or not an object,
                        // which the check below turns into an empty object.
                        novelFeed = feedObject.optJSONObject(novelId)
                    } catch (e: Throwable) {
                        novelFeed = JSONObject()
                        NovelLog.error("InitPara v2", "${e.message}")
                    }
                }
                if (novelFeed == null)
                    novelFeed = JSONObject()


                // These defaults reach initParaObject only inside the branch below.
                var newEnterFrom: String? = "click_headline"
                var newParentEnegerFrom: String? = "novel_channel_recommend"
                // For example, fromFeedRecommend with parent_enterfrom
                // "novel_channel_recommend_tab" sets both values to "novel_channel_recommend".
                if (fromFeedRecommend && !TextUtils.isEmpty(parentEnterFrom)) {
                    if (parentEnterFrom!!.contains("novel_channel_recommend")) {
                        newEnterFrom = "novel_channel_recommend"
                        newParentEnegerFrom = newEnterFrom
                    } else {
                        if (parentEnterFrom.contains("click_headline")
                            || (recEnterFrom != null && recEnterFrom.contains("click_headline"))
                        ) {
                            newEnterFrom = "click_headline"
                            newParentEnegerFrom = newEnterFrom
                        }
                    }
                }
                // Only these entry kinds write to the cache; any other launch reuses whatever was
                // cached earlier for novelId.
                if (fromRecommend or fromFeedRecommendContinue or fromFeed) {
                    //0、优先判断前端透传的parent：
                    if (parentEnterFrom != null && !TextUtils.isEmpty(parentEnterFrom)) {
                        // "novel_channel_recommend" is checked first, so a parent containing both
                        // markers maps to it.
                        when {
                            parentEnterFrom.contains("novel_channel_recommend") -> {

                                newEnterFrom = "novel_channel_recommend"
                                newParentEnegerFrom = newEnterFrom

                            }
                            parentEnterFrom.contains("click_headline") -> {
                                newEnterFrom = "click_headline"
                                newParentEnegerFrom = newEnterFrom
                            }
                            else -> {
                                if (recEnterFrom != null && !TextUtils.isEmpty(recEnterFrom) && recEnterFrom.contains(
                                        "click_headline"
                                    )
                                ) {
                                    newEnterFrom = "click_headline"
                                    newParentEnegerFrom = newEnterFrom

                                } else {
                                    // When no marker matches, the raw parent and enter_from pass
                                    // through unchanged.
                                    newParentEnegerFrom = parentEnterFrom
                                    newEnterFrom = enterFrom
                                }
                            }
                        }
                    } else {
                        //1、如果前端未传parent，则赋值为当前前端传递的enter_from
                        newEnterFrom = enterFrom
                        // Both values may be null here.
                        newParentEnegerFrom = parentEnterFrom
                    }
                    // In org.json, putting a null value removes the key, so a null newEnterFrom
                    // drops the raw enter_from copied in the loop above.
                    initParaObject.put("enter_from", newEnterFrom)
                    initParaObject.put("parent_enterfrom", newParentEnegerFrom)
                    var newGroupId: String? = groupId
                    // book_id stands in for group_id when group_id is empty; for example,
                    // book_id=7 with no group_id stores "7".
                    if (TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(innerBookId)) {
                        newGroupId = innerBookId
                    }
                    novelFeed.put("enter_from", newEnterFrom)
                    novelFeed.put("group_id", newGroupId)
                    novelFeed.put("log_pb", logPb)
                    novelFeed.put("category_name", categoryName)
                    // The updated entry is stored under novelId, and the whole object is passed to
                    // createJsonParams with the same key it was read from.
                    feedObject.put(novelId, novelFeed)
                    businessService.createJsonParams(
                        feedKey,
                        feedObject.toString()
                    )
                }
                // Cached values override the raw parameters, so a later launch without recommend
                // markers keeps the earlier attribution; optString stores each value as a string.
                if (novelFeed.has("enter_from"))
                    fixedInitParaObject.put("enter_from", novelFeed.optString("enter_from"))
                if (novelFeed.has("group_id"))
                    fixedInitParaObject.put("group_id", novelFeed.optString("group_id"))
                if (novelFeed.has("log_pb"))
                    fixedInitParaObject.put("log_pb", novelFeed.optString("log_pb"))
                if (novelFeed.has("category_name"))
                    fixedInitParaObject.put("category_name", novelFeed.optString("category_name"))
            }

        }
    }
}
