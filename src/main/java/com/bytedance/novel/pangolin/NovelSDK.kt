/*
 * Provides the host app's single entry point to the novel feature. attach must run first: it
 * applies the config JSON, sets up NovelDebugFlags with the resulting docker and installs the
 * default data source. Reader pages open only after a URL's novel_page_type query parameter is
 * checked, and the Uri is then passed to NovelDebugFlags.openUri. The record and recommendation
 * queries send a NovelRequest through NovelDataSource.defaultSource, and private callback classes
 * turn each DataResponse into public NovelInfo or NovelRecordInfo objects. The report methods turn
 * show and click events into JSON that goes out through Docker's reportProxy.
 */
package com.bytedance.novel.pangolin

import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.bytedance.novel.NovelDebugFlags
import com.bytedance.novel.channel.NovelChannelLauncher
import com.bytedance.novel.channel.NovelSupportFragment
import com.bytedance.novel.data.NovelRecordData
import com.bytedance.novel.data.NovelRecommendData
import com.bytedance.novel.data.source.DataCallback
import com.bytedance.novel.data.source.DataResponse
import com.bytedance.novel.data.source.NovelDataSource
import com.bytedance.novel.data.source.NovelRequest
import com.bytedance.novel.data.source.RequestType
import com.bytedance.novel.data.source.impl.DefaultDataSource
import com.bytedance.novel.data.timer.ReadingDurationTimer
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.data.Category
import com.bytedance.novel.pangolin.data.Event
import com.bytedance.novel.pangolin.data.NovelInfo
import com.bytedance.novel.pangolin.data.NovelRecommendInfoType
import com.bytedance.novel.pangolin.data.NovelRecordInfo
import com.bytedance.novel.pangolin.data.SearchBookInfo
import com.bytedance.novel.pangolin.image.INovelImageLoader
import com.bytedance.novel.pangolin.image.NovelImageLoaderHolder
import com.bytedance.novel.pangolin.novelenterence.view.BaseEntranceView
import com.bytedance.novel.pangolin.novelenterence.view.BannerView
import com.bytedance.novel.pangolin.novelenterence.view.DefaultFlowcardView
import com.bytedance.novel.pangolin.novelenterence.view.FlowCardView
import com.bytedance.novel.pangolin.novelenterence.view.FloatBallView
import com.bytedance.novel.pangolin.novelenterence.view.IconEntranceView
import com.bytedance.novel.pangolin.novelenterence.view.SixteenNineFlowcardView
import com.bytedance.novel.pangolin.novelenterence.view.WindowEntranceView
import com.bytedance.novel.proguard.NovelLog
import com.bytedance.novel.proguard.PersonalAdsSetting
import com.bytedance.novel.proguard.NovelConfigLoader
import com.bytedance.novel.proguard.SearchTrigger
import org.json.JSONObject

object NovelSDK {
    /**
     * This shared log tag is used for every error logged in this object.
     */
    @JvmField
    val TAG: String = NovelLog.buildTag("Pangolin")

    /**
     * The value is a build-time constant, so it cannot change at runtime.
     */
    fun isDebug(): Boolean {
        return BuildConfig.NOVEL_DEBUG_MODE
    }

    fun attach(docker: PangolinDocker, app: Context) {
        // On devices below API 21 this throws a VerifyError, so attach fails at once instead of
        // failing later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw VerifyError("NovelSDK: System Version is lower than 21")
        }
        // Debug flags are set up with the docker returned after the config is applied, not with
        // the caller's original docker.
        val finalDocker = NovelConfigLoader.applyConfigJson(app, docker)
        NovelDebugFlags.setup(finalDocker, app)
        // This replaces any existing default source. getNovelRecord reads this source through a
        // null-safe call, so it does nothing until attach has run.
        NovelDataSource.defaultSource = DefaultDataSource(app)
    }

    fun getNovelFragment(): Fragment {
        return NovelSupportFragment()
    }

    fun openNovelPage(context: Context) {
        NovelChannelLauncher.launch(NovelDebugFlags, context)
    }

    // open reader
    fun openNovelReader(context: Context, novelInfo: NovelInfo) {
        val readerUrl = novelInfo.readerUrl
        // Only URLs whose novel_page_type is novel_reader or novel_webview are opened. For
        // example, a query of novel_page_type=novel_webview opens the page. An empty URL, a
        // missing parameter or any other value falls through to the error log, and nothing opens.
        if (readerUrl.isNotEmpty()) {
            val uri = Uri.parse(readerUrl)
            val pageType = uri.getQueryParameter("novel_page_type")
            if (pageType != null) {
                if (pageType == "novel_reader" || pageType == "novel_webview") {
                    NovelDebugFlags.openUri(context, uri, null, null)
                    return
                }
            }
        }
        NovelLog.error(TAG, "[openNovelReader] invalid info")
    }

    fun openNovelReaderByUrl(context: Context, realUrl: String) {
        // This applies the same check as openNovelReader, but to a raw URL instead of
        // NovelInfo.readerUrl.
        if (realUrl.isNotEmpty()){
            val uri = Uri.parse(realUrl)
            val pageType = uri.getQueryParameter("novel_page_type")
            if (pageType != null) {
                if (pageType == "novel_reader" || pageType == "novel_webview") {
                    NovelDebugFlags.openUri(context, uri, null, null)
                    return
                }
            }
        }
        NovelLog.error(TAG, "[openNovelReader] invalid info")
    }

    fun getIconView(context: Context, type: String): BaseEntranceView {
        // Each getter builds a new view on every call and passes type straight to setViewType.
        return IconEntranceView(context).apply {
            setViewType(type)
        }
    }

    fun getFloatBallView(context: Context, type: String): BaseEntranceView {
        return FloatBallView(context).apply {
            setViewType(type)
        }
    }

    fun getBannerView(context: Context, type: String): BaseEntranceView {
        return BannerView(context).apply {
            setViewType(type)
        }
    }

    fun getFlowcardView(context: Context, type: String, style: String,
                        data: NovelInfo, training: Boolean = false): BaseEntranceView {
        // Only the exact string "sixteen_nine" selects the 16:9 card, and any other type falls
        // back to the default card. In both cases the single NovelInfo is wrapped in a one-item
        // list.
        return when (type) {
            "sixteen_nine" -> SixteenNineFlowcardView(context).apply {
                setViewType(style, listOf(data), training)
            }
            else -> DefaultFlowcardView(context).apply {
                setViewType(style, listOf(data), training)
            }
        }
    }

    fun getFlowcardViewV2(context: Context, data: List<NovelInfo>,
                          training: Boolean = false): BaseEntranceView? {
        // The card needs at least three books. With two or fewer, this logs an error and returns
        // null, so callers must handle null.
        if (data.size < 3) {
            NovelLog.error(TAG, "getFlowcardView data size < 3")
            return null
        }
        return FlowCardView(context).apply {
            setViewType("", data, training)
        }
    }

    fun getWindowView(context: Context, type: String): BaseEntranceView {
        return WindowEntranceView(context).apply {
            setViewType(type)
        }
    }

    fun registerNovelImageLoader(imageLoader: INovelImageLoader) {
        // The loader is kept in a shared holder, so the last one registered replaces any earlier
        // one. removeNovelImageLoader clears it back to null.
        NovelImageLoaderHolder.imageLoader = imageLoader
    }

    fun removeNovelImageLoader() {
        NovelImageLoaderHolder.imageLoader = null
    }

    /**
     * get search result
     * query    search string
     * callback search result
     * */
    fun getSearchResultPage(query: String, callback: (List<SearchBookInfo>) -> Unit) {
        SearchTrigger.searchResultPage(query, callback)
    }

    /**
     * get search suggestion
     * query    suggestion string
     * callback search result
     * */
    fun getSearchSug(query: String, callback: (List<SearchBookInfo>) -> Unit) {
        SearchTrigger.searchSuggest(query, callback)
    }

    fun updatePersonalRecommendationAd(personalAdsOn: Boolean) {
        // This only writes the shared PersonalAdsSetting field.
        PersonalAdsSetting.personalAdsOn = personalAdsOn
    }

    fun updatePersonalRecommendationContent(personalContentOn: Boolean) {
        PersonalAdsSetting.personalAdsFlag = personalContentOn
    }

    /**
     * 获取最新一条查询到的阅读记录
     * callback(NovelRecordInfo?)
     * */
    fun getNovelRecord(callback: (NovelRecordInfo?) -> Unit) {
        // If defaultSource is null, no request is sent and the callback is never invoked.
        // Otherwise NovelRecordCallback delivers the result.
        NovelDataSource.defaultSource?.request(
                NovelRequest("", RequestType.NOVEL_RECORD, 0, listOf(
                        "recent_popup",
                        "recent_popup"
                )
                ),
                NovelRecordCallback(callback)
        )
    }

    fun getRecommendNovel(
            type: NovelRecommendInfoType = NovelRecommendInfoType.RECENT,
            count: Int = 1, from: String = "recommend",
            modelName: String = "recommend_popup", callback: (ArrayList<NovelInfo>?) -> Unit
    ) {
        // Unlike getNovelRecord, this lazily creates the default source from Docker's context, so
        // it can still request when attach has not run.
        if (NovelDataSource.defaultSource == null) {
            NovelDataSource.defaultSource = DefaultDataSource(Docker.getInstance().context)
        }
        // All inputs go into the parameter map. from fills both parent_enterfrom and enter_from,
        // and only type.type is sent for the recommend type.
        NovelDataSource.defaultSource?.request(
                NovelRequest("", RequestType.NOVEL_RECOMMEND, 0, arrayListOf(), hashMapOf(
                        "parent_enterfrom" to from,
                        "enter_from" to from,
                        "module_name" to modelName,
                        "count" to count,
                        "recommend_type" to type.type
                ))
                , NovelRecommendCallback(callback)
        )
    }

    fun getRecommendFeedNovel(count: Int = 1, callback: (ArrayList<NovelInfo>?) -> Unit) {
        // This is a preset call with the FEED type, "feed_recommend" as the source and "feed" as
        // the module name.
        getRecommendNovel(
                NovelRecommendInfoType.FEED,
                count, "feed_recommend", "feed", callback = callback
        )
    }

    fun getNovelReadingDuration(): Long {
        return ReadingDurationTimer.getReadingDuration()
    }

    fun reportRecommendNovelShow(novelBase: NovelInfo?) {
        // A null info is ignored. The six report methods differ only in position (recommend,
        // record, feed) and action (show, click).
        novelBase?.let {
            reportNovelEntryAction(
                    Event.Entry.POSITION_RECOMMEND,
                    Event.Entry.ACTION_SHOW, it.id, it.logID, it.channelID
            )
        }
    }

    fun reportRecommendNovelClick(novelBase: NovelInfo?) {
        novelBase?.let {
            reportNovelEntryAction(
                    Event.Entry.POSITION_RECOMMEND,
                    Event.Entry.ACTION_CLICK, it.id, it.logID, it.channelID
            )
        }
    }

    fun reportRecentNovelShow(novelBase: NovelInfo?) {
        novelBase?.let {
            reportNovelEntryAction(
                    Event.Entry.POSITION_RECORD, Event.Entry.ACTION_SHOW, it.id, it.logID,
                    it.channelID
            )
        }
    }

    fun reportRecentNovelClick(novelBase: NovelInfo?) {
        novelBase?.let {
            reportNovelEntryAction(
                    Event.Entry.POSITION_RECORD, Event.Entry.ACTION_CLICK, it.id, it.logID,
                    it.channelID
            )
        }
    }

    fun reportFeedNovelShow(novelBase: NovelInfo?) {
        novelBase?.let {
            reportNovelEntryAction(
                    Event.Entry.POSITION_FEED_RECOMMEND, Event.Entry.ACTION_SHOW, it.id, it.logID,
                    it.channelID
            )
        }
    }

    fun reportFeedNovelClick(novelBase: NovelInfo?) {
        novelBase?.let {
            reportNovelEntryAction(
                    Event.Entry.POSITION_FEED_RECOMMEND, Event.Entry.ACTION_CLICK, it.id,
                    it.logID, it.channelID
            )
        }
    }

    private fun reportNovelEntryAction(
            moduleName: String, action: String,
            bookId: String, logId: String, channelId: String?
    ) {
        // Only click and show actions are reported. Nothing is sent when Docker has no account,
        // because the JSON is built inside the account's let block.
        if (action == Event.Entry.ACTION_CLICK || action == Event.Entry.ACTION_SHOW) {
            Docker.getInstance().account?.let {
                Docker.getInstance().reportProxy.handleWithParams(
                        action, JSONObject().apply {
                    // channel_id is left out when it is null or empty, while every other key is
                    // always put.
                    if (!TextUtils.isEmpty(channelId)) {
                        putOpt("channel_id", channelId)
                    }
                    putOpt("log_id", logId)
                    putOpt("module_name", moduleName)
                    putOpt("book_id", bookId)
                    putOpt("user_id", it.version)
                    putOpt("device_id", it.name)
                }
                )
            }
        }
    }

    /**
     * This callback uses only the first item of the response. It calls back with a NovelRecordInfo
     * only when that item is a NovelRecordData with a non-empty bookID; a failed, empty or
     * mismatched response gives callback(null).
     */
    private class NovelRecordCallback(private val callback: (NovelRecordInfo?) -> Unit) :
            DataCallback {
        override fun onDataResponse(response: DataResponse) {
            if (response.succeed && !response.data.isNullOrEmpty()) {
                // 取第一条
                val first = response.data!![0]
                if (first is NovelRecordData && !TextUtils.isEmpty(first.bookID)) {
                    callback(
                            NovelRecordInfo(
                                    NovelInfo(
                                            first.bookName, first.readerUrl, first.thumbUrl,
                                            first.bookID,
                                            first.logID, ""
                                    ),
                                    first.lastReadNumber,
                                    first.logID
                            )
                    )
                    return
                }
            }
            callback(null)
        }
    }

    /**
     * Items that are not NovelRecommendData are skipped. A successful response with non-empty data
     * therefore yields a list even if nothing matched: three items of another type give an empty
     * list, not null. A failed or empty response gives null.
     */
    private class NovelRecommendCallback(
            private val callback: (ArrayList<NovelInfo>?) -> Unit
    ) : DataCallback {
        override fun onDataResponse(response: DataResponse) {
            if (response.succeed && !response.data.isNullOrEmpty()) {
                val info = response.data!!
                val result = ArrayList<NovelInfo>()
                info.forEach { baseData ->
                    if (baseData is NovelRecommendData) {
                        val list = ArrayList<Category>()
                        // Each category is copied into the public Category type, keeping only its
                        // id and name.
                        baseData.categoryList.forEach {
                            list.add(Category(it.id, it.name))
                        }
                        result.add(
                                NovelInfo(
                                        baseData.bookName,
                                        baseData.readerUrl,
                                        baseData.thumbUrl,
                                        baseData.bookID,
                                        baseData.logID,
                                        baseData.channelID, baseData.recommendTxt,
                                        list
                                )
                        )
                    }
                }
                callback(result)
                return
            }
            callback(null)
        }
    }
}
