/*
 * Keeps queues of reader ads of three kinds, mid, pre and end, and hands them out, while
 * subclasses decide how ads are fetched and shown through the abstract load and request methods.
 * preloadAd sends a tag to the matching loader, which fills the queues. pollAd and pollEndAd take
 * items from the queue heads and keep recently handed-out items in bounded lists, so they can be
 * refreshed or destroyed later. A main-thread handler runs a 15-second loading timeout that
 * startTimeout arms and stopTimeout cancels, and markAdShown and isAdShown remember which chapter
 * slots already showed an ad. onDestroy releases every list and the controller, and createManager
 * picks the concrete subclass based on whether the ad SDK is available.
 */
package com.bytedance.novel.proguard

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bykv.vk.openvk.VfSlot
import com.bytedance.novel.ad.AdConfig
import com.bytedance.novel.base.BaseManager
import com.bytedance.novel.data.NOVEL_FREE_STATUS
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.docker.Docker
import com.bytedance.sdk.openadsdk.AdSlot
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import org.json.JSONArray
import org.json.JSONObject

abstract class AdCounter: BaseManager() {

    /**
     * Every use is null-safe. With no controller attached, isControllerActive returns false,
     * getControllerTime returns 0, and the pause, resume and notify calls skip it.
     */
    var controller: FreeAdMonitor? = null

    var mStartTime = 0L

    var mRequesting = false
    var loadedAt = -1L
    var expireAt = -1L
    var mShowing = false
    private var destroyed = false

    /**
     * Used as a set: each "chapterId_index" key maps to itself, and only key presence is checked.
     */
    private val mShownAdKeys = HashMap<String, String>()

    /**
     * 广告类型与csj的CodeId的对应
     */
    val mPreAdCodeId = Docker.getInstance().appInfo.preAdCodeId
    val mMidAdCodeId = Docker.getInstance().appInfo.midAdCodeId
    val mExcitingAdCodeId = Docker.getInstance().appInfo.excitingAdCodeId
    val bannerAdCodeId = Docker.getInstance().appInfo.bannerAdCodeId
    /**
     * Mid and pre queues are consumed from the head by pollAd; polled items move into usedMAds.
     */
    var mMidAds = LinkedList<NovelAdData>()
    var mPreAds = LinkedList<NovelAdData>()
    var usedMAds = ArrayList<NovelAdData>()

    /**
     * 广告缓存的队列
     */
    val mEndAds = LinkedList<AdHolder>()
    /**
     * Holds the last three end ads returned by pollEndAd; older ones are destroyed as newer ones
     * arrive.
     */
    val mRecentEndAds = LinkedList<AdHolder>()

    abstract fun loadMidAds(count: Int)

    abstract fun requestAd(adm: SatiAd, tag: String, listener: AdEventListener)

    abstract fun loadPreAds(count: Int)

    abstract fun loadEndAds(count: Int)

    abstract fun showAd(listener: BannerAdListener2)

    fun pauseController() {
        controller?.markPaused()
    }

    fun resumeController() {
        controller?.markEnded()
    }

    // 101: 获取广告超时
    private val handler = Handler(Looper.getMainLooper(), Handler.Callback {
        // Message 101 is the only one acted on. The callback returns true for every message, so
        // all of them count as handled.
        if (it.what == 101) {
            ToastHelper.showToast(client.context, "获取广告超时")
            stopTimeout()
        }
        return@Callback true
    })

    fun startTimeout() {
        // Removing any pending 101 first restarts the 15-second window instead of stacking timers,
        // so repeated calls push the deadline out.
        handler.removeMessages(101)
        handler.sendEmptyMessageDelayed(101, 15000)
        val readerView = client.getReaderView()
        readerView?.setLoading(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        handler.removeMessages(101)
        // Cached and used NovelAdData items are refreshed, while end-ad holders are destroyed; the
        // queues are cleared only after that, so every item gets its release call.
        mMidAds.iterator().forEach { it.refresh() }
        mPreAds.iterator().forEach { it.refresh() }
        usedMAds.iterator().forEach { it.refresh() }
        mEndAds.iterator().forEach { it.destroy() }
        mRecentEndAds.iterator().forEach { it.destroy() }
        mRecentEndAds.clear()
        mEndAds.clear()
        mMidAds.clear()
        mPreAds.clear()
        mShownAdKeys.clear()
        controller?.release()
    }

    fun stopTimeout() {
        // Cancelling the pending 101 keeps the timeout toast from showing after the load finished;
        // with nothing pending, this only clears the loading state.
        handler.removeMessages(101)
        val readerView = client.getReaderView()
        readerView?.setLoading(false)
    }

    /** True once the client released this manager; late ad callbacks are dropped then. */
    fun isDestroy(): Boolean = destroyed

    fun isControllerActive(): Boolean = controller?.isFreeAdActive() ?: false

    fun getControllerTime(): Long = controller?.readStoredExpiry() ?: 0

    /**
     * Returns null when the queue is empty. Example: with three recent holders, polling a fourth
     * raises the list to four, then the oldest is removed and destroyed, leaving three.
     */
    fun pollEndAd(): AdHolder? {
        if (mEndAds.size > 0) {
            val adHolder = mEndAds.poll()
            adHolder?.let {
                mRecentEndAds.add(adHolder)
                if (mRecentEndAds.size > 3) {
                    val old = mRecentEndAds.poll()
                    old?.destroy()
                }
                return adHolder
            }
        }
        return null
    }

    /**
     * Builds a JSON array of name/value objects, adding each entry only when its value is
     * non-empty. Example: no AB parameter, a device id and isVideo false give two entries,
     * content_did and content_request_type "4".
     */
    fun buildUserData(isVideo: Boolean): String {
        val ja = JSONArray()
        if (!TextUtils.isEmpty(ABTestTrigger.abParameter)) {
            val abTestItem = JSONObject()
            abTestItem.put("name", "abtest_vids")
            abTestItem.put("value", ABTestTrigger.abParameter)
            ja.put(abTestItem)
        }
        if (!TextUtils.isEmpty(Docker.getInstance().appInfo.deviceId)) {
            val deviceIdItem = JSONObject()
            deviceIdItem.put("name", "content_did")
            deviceIdItem.put("value", Docker.getInstance().appInfo.deviceId)
            ja.put(deviceIdItem)
        }
        if (!isVideo) {
            val requestTypeItem = JSONObject()
            requestTypeItem.put("name", "content_request_type")
            requestTypeItem.put("value", "4")
            ja.put(requestTypeItem)
        }
        if (Docker.getInstance().appInfo.initInnerOpenAdSdk) {
            // Personal-ads JSON is appended only when the inner open ad SDK is initialised and
            // that JSON is non-null.
            PersonalAdsSetting.personalAdsJson?.run { ja.put(this) }
        }

        return ja.toString()

    }

    fun markAdShown(chapterId: String, index: Int) {
        // Chapter "c1" with index 2 gives the key "c1_2"; isAdShown builds the same key.
        val key = "${chapterId}_$index"
        mShownAdKeys[key] = key
    }

    open fun createVfSlot(id: String, adCount: Int): VfSlot {
        val width: Float = CoverChecker.pxToDp(client.context, CoverChecker.screenWidth(client.context).toFloat())
        // The screen width is converted to dp and then reduced by 40. A 360 dp screen requests 320
        // dp, and a height of 0 is passed for the express view.
        val requestWidth: Float = width - 40
        return VfSlot.Builder()
            .setAdCount(adCount)
            .setUserData(buildUserData(false))
            .setCodeId(id)
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(requestWidth, 0f).build()
    }

    fun getStartTime(): Long {
        return mStartTime
    }


    /**
     * Starts the controller's free-ad period at pageIndex, then resets the reader's custom view so
     * it redraws.
     */
    fun notifyAdChanged(pageIndex: Int) {
        val readerView = ClientUtils.getReaderView(client)
        val customView = readerView?.getReaderCustomView()
        controller?.startFreeAd(pageIndex)
        customView?.reset()
    }

    fun isAdShown(chapterId: String, index: Int): Boolean {
        val key = "${chapterId}_$index"
        return mShownAdKeys[key] != null
    }

    fun getMidAds(): LinkedList<NovelAdData> {
        return mMidAds
    }

    fun getPreAds(): LinkedList<NovelAdData> {
        return mPreAds
    }

    /**
     * 广告请求结果上报
     */
    fun reportAdDisplay(adLocation: Int, num: Int, success: Boolean, type: String) {
        val initParaObject = client?.config?.initParaObject
        val params = JSONObject()
        // If building params fails, the error is logged and the partly filled params are still
        // reported below.
        try {
            params.put("_event_v3", 1)
            params.put("nt", 4)
            val bookId = client?.getBookProvider()?.getBookInfo()?.bookId
            params.put("novel_id", bookId)
            params.put("is_novel", 1)
            params.put("request", adLocation)
            params.put("parent_enterfrom", initParaObject?.optString("parent_enterfrom", ""))
            params.put("is_novel_reader", 1)
            params.put("result_message", "")
            params.put("genre", "0")
            params.put("platform", "1")
            params.put("result", if (success) "success" else "fail")
            params.put("get", num)
            params.put("category_name", "novel_channel")
            params.put("ad_position", type)
            params.put("type", "show")
            params.put("creator_id", "2")
        } catch (e: Exception) {
            NovelLog.error("NovelSdk.ad.AdManager", "report error:$e")
        }
        client.getManager(ReportManager::class.java)
            .report("request_novel_display_ads", params)
    }

    fun getEndAds(): LinkedList<AdHolder> {
        return mEndAds
    }

    /**
     * Unknown tags report 0.
     */
    fun getAdCount(type: String): Int {
        return when (type) {
            AdConfig.MID_AD_TAG -> {
                mMidAds.size
            }
            AdConfig.PRE_AD_TAG -> {
                mPreAds.size
            }
            AdConfig.END_AD_TAG -> {
                mEndAds.size
            }
            else -> 0
        }
    }

    /**
     * 获取缓存的广告，并记录到已使用列表
     */
    fun pollAd(type: String): NovelAdData? {
        // The end tag falls into else and gives null here; end ads are handed out only through
        // pollEndAd.
        val poll = when (type) {
            AdConfig.MID_AD_TAG -> {
                mMidAds.poll()
            }
            AdConfig.PRE_AD_TAG -> {
                mPreAds.poll()
            }
            else -> null
        }
        poll?.run {
            // Once usedMAds holds more than 10 items, it is sorted by show time and the
            // earliest-shown item is removed and refreshed before the new one is added, so the
            // list never exceeds 11. At 11 items, one is removed, leaving 10, and the add brings
            // it back to 11.
            if (usedMAds.size > 10) {
                Collections.sort(usedMAds, ItemComparator)
                usedMAds.removeAt(0).refresh()
            }
            usedMAds.add(this)
        }
        return poll
    }

    open fun createAdSlot(id: String, adCount: Int): AdSlot {
        val width: Float = CoverChecker.pxToDp(client.context, CoverChecker.screenWidth(client.context).toFloat())
        val requestWidth: Float = width - 40
        return AdSlot.Builder()
            .setUserData(buildUserData(false))
            .setAdCount(adCount)
            .setCodeId(id)
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(requestWidth, 0f).build()
    }


    companion object {
        /**
         * Both branches return a manager owned by the client, so repeated calls reuse whatever
         * instance getManager supplies.
         */
        fun createManager(client: ReaderClient): AdCounter {
            return if (AdSdkChecker.isAdSdkAvailable()) {
                client.getManager(AdManager::class.java)
            } else {
                client.getManager(NovelAdManager::class.java)
            }
        }
    }

    // 按展示时间升序排列
    object ItemComparator : Comparator<NovelAdData> {
        /**
         * Both arguments must be non-null, or the !! throws. Equal show times compare as 0, so
         * their order after sorting is not set by this comparator.
         */
        override fun compare(e1: NovelAdData?, e2: NovelAdData?): Int = when {
            e1!!.getShowTime() > e2!!.getShowTime() -> 1
            e1.getShowTime() < e2.getShowTime() -> -1
            else -> 0
        }
    }

    fun isLimitFreeOrAdBook(chapterInfo: NovelChapterDetailInfo): Boolean {
        // A book gets ads only when mIsAdBook is non-empty and not "0" and its free status is not
        // LIMIT_FREE. For example, "1" with a normal free status returns true.
        return if (TextUtils.isEmpty(chapterInfo.novelData.mIsAdBook)
            || TextUtils.equals("0", chapterInfo.novelData.mIsAdBook)
        ) {
            NovelLog.info("NovelSdk.ad.AdManager", "this book ${chapterInfo.groupId} is not ad book:${chapterInfo.novelData.mIsAdBook} so no ad")
            false
        } else if (chapterInfo.novelData.freeStatus == NOVEL_FREE_STATUS.LIMIT_FREE.value) {
            NovelLog.info("NovelSdk.ad.AdManager", "this book ${chapterInfo.groupId} is limit free so no ad")
            false
        } else {
            true
        }
    }

    /**
     * A type that matches none of the three tags is only logged, and nothing is loaded.
     */
    fun preloadAd(num: Int, type: String) {
        NovelLog.info("NovelSdk.ad.AdManager", "$type preLoadAd $num")
        when (type) {
            AdConfig.MID_AD_TAG -> {
                loadMidAds(num)
            }
            AdConfig.PRE_AD_TAG -> {
                loadPreAds(num)
            }
            AdConfig.END_AD_TAG -> {
                loadEndAds(num)
            }
        }
    }
}
