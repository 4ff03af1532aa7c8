/*
 * Requests ads for each chapter and slot kind, and caches the results by chapter id. loadChapterAd
 * first skips repeat requests using a RequestRecord stored under the chapter id plus "pre" or
 * "mid". It then requests only when the chapter has no cache or the cache's max index is not above
 * the requested index. requestSatiAd gathers catalogue, word-count, timing and strategy data,
 * obtains a bidding token, records the request and runs it asynchronously. Its callbacks store
 * returned ads through putChapterAds and clear the record; onDestroy disposes the latest task and
 * resets both caches.
 */
package com.bytedance.novel.proguard

import android.os.SystemClock
import android.util.LruCache
import com.bykv.vk.openvk.TTVfSdk
import com.bytedance.novel.base.BaseManager
import com.bytedance.novel.base.StrategyIndexRecorder
import com.bytedance.novel.data.storage.ChapterDetailStorage
import com.bytedance.novel.data.storage.getStorageImpl
import com.bytedance.novel.pangolin.commercialize.base.sati.request.SatiAdReqParams
import com.bytedance.novel.pangolin.commercialize.base.sati.request.SatiInfoRequest
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * SATI广告数据缓存的逻辑类，负责请求和缓存SATI的广告信息
 */
class SatiAdCacheManager : BaseManager() {

    /**
     * Keyed by chapter id; entries are only added or merged, never removed, until onDestroy.
     */
    private lateinit var chapterCaches: HashMap<String, ChapterAdCache>
    /**
     * An LRU map of up to 1000 entries keyed by the pre/mid key built in loadChapterAd.
     */
    private lateinit var requestRecords : LruCache<String,RequestRecord>
    /**
     * Only the most recent task is kept; a callback clears this only if its own task is still the
     * current one.
     */
    private var request: AdRequestTask? = null

    // 上一次加载广告的时间
    private var lastLoadTime = -1L

    /**
     * Fills the lateinit fields at construction, so the caches work before init() is called.
     */
    init {
        chapterCaches = HashMap<String, ChapterAdCache>()
        requestRecords = LruCache(1000)
    }

    companion object {
        fun get(client: ReaderClient): SatiAdCacheManager {
            return client.getManager(SatiAdCacheManager::class.java)
        }
    }

    override fun init() {

    }

    /**
     * Disposes any pending request first, then swaps in fresh maps, which drops all cached ads and
     * records.
     */
    override fun onDestroy() {
        super.onDestroy()
        request?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        chapterCaches = HashMap<String, ChapterAdCache>()
        requestRecords = LruCache(1000)
    }

    /**
     * Expects wall-clock milliseconds, because the interval sent with each request is measured
     * against System.currentTimeMillis.
     */
    fun updateLastLoadTime(time: Long) {
        lastLoadTime = time
    }

    fun loadChapterAd(chapterId: String, bookId: String, chapterNum: Int, index: Int, client: ReaderClient) {
        // Chapter "c1" with index 2 gives key "c1mid"; with index 0 it gives "c1pre".
        val key = if (index == 0) "${chapterId}pre" else "${chapterId}mid"
        val record = requestRecords[key]
        // A record blocks the request only within 30 s, for the same slot kind and an index not
        // above the recorded one. For example, a recorded mid index of 2 skips a request for index
        // 1.
        if (record?.isReusable(chapterId, index) == true){
            NovelLog.info("NovelSdk.ad.SatiAdCacheManager", "requestSatiData ignore $chapterId , $index")
            return
        }
        val cache = getChapterCache(chapterId)
        if (null != cache) {
            // With a cache maxIndex of 3, a request for index 2 is skipped, while a request for
            // index 3 goes ahead.
            if (cache.maxIndex > index) {
                NovelLog.info("NovelSdk.ad.SatiAdCacheManager", "there is the chapter $chapterId cache,so ignore request")
            } else {
                NovelLog.info("NovelSdk.ad.SatiAdCacheManager", "there is the chapter $chapterId cache but need update,so request right now")
                requestSatiAd(chapterId, bookId, chapterNum, index, client)
            }
        } else {
            NovelLog.info("NovelSdk.ad.SatiAdCacheManager", "there is no chapter $chapterId index=$index cache ,so request right now")
            requestSatiAd(chapterId, bookId, chapterNum, index, client)
        }
    }

    private fun requestSatiAd(chapterId: String, bookId: String, chapterNum: Int, index: Int, client: ReaderClient) {
        val adManager = AdCounter.createManager(client)
        // 目录页信息，章节总数
        val chapterCount = client.indexProvider.chapterCount()
        // 当前章节在目录中的位置
        val chapterIndex = client.indexProvider.getChapterIndex(chapterId)
        // 当前章节字数
        val cache = getStorageImpl(ChapterDetailStorage::class.java).getCache(chapterId)
        // Falls back to 0 words when no chapter detail is stored.
        val wordNumber = cache?.novelData?.wordNumber?.toInt() ?: 0
        val satiIndex = SatiManager.fromClient(client).getSatiIndex()
        // 间隔
        val tlb = if (lastLoadTime <= 0) 0 else ((System.currentTimeMillis() - lastLoadTime) / 1000f).toInt()

        // The interval tlb just above is whole seconds since the last load, for example 90500 ms
        // gives 90, and 0 when no time was set. The token slot uses the mid code id for any
        // non-zero index and the pre code id for index 0.
        val bidToken = if (AdSdkChecker.isAdSdkAvailable()) {
            val adSlot =
                if (index != 0) adManager.createVfSlot(adManager.mMidAdCodeId, 1) else adManager.createVfSlot(
                    adManager.mPreAdCodeId,
                    1
                )
            TTVfSdk.getVfManager().getBiddingToken(adSlot, true, 5)
        } else {
            val adSlot =
                if (index != 0) adManager.createAdSlot(adManager.mMidAdCodeId, 1) else adManager.createAdSlot(
                    adManager.mPreAdCodeId,
                    1
                )
            TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 5)
        }

        // If no token comes back, nothing is sent and no record is stored, so the next call can
        // try again.
        bidToken?.run {

            // 最大广告索引
            val maxIndex = chapterCaches[chapterId]?.maxAdIndex ?: 0
            // 广告策略
            val xsStrategyIndexList = StrategyIndexRecorder.getInstance().getRecentIndexes(30)
            val params = SatiAdReqParams(
                this,
                index, maxIndex, tlb, xsStrategyIndexList, chapterNum,
                satiIndex, chapterCount, bookId, chapterId, wordNumber, chapterIndex
            )
            val satiRequest = SatiInfoRequest()
            NovelLog.info("NovelSdk.ad.SatiAdCacheManager", "requestSatiDataReal $chapterId, $index, $chapterIndex")
            val key = if (index == 0) "${chapterId}pre" else "${chapterId}mid"
            // The record is written before the async run so that duplicate calls are blocked while
            // the request is in flight. Both callbacks remove it, so the block lasts only until
            // completion.
            requestRecords.put(key,RequestRecord(chapterId,SystemClock.elapsedRealtime(),index))
            // The task is declared before assignment so the callbacks can compare it with request
            // and avoid clearing a newer task.
            var task: AdRequestTask? = null
            task = satiRequest.asyncRun(params)
                .subscribeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { satiResponseData ->
                        if (satiResponseData.code != 0) {
                            NovelLog.error("NovelSdk.ad.SatiAdCacheManager", "request error:code=${satiResponseData.code} and ${satiResponseData.msg}")
                        } else {
                            NovelLog.info("NovelSdk.ad.SatiAdCacheManager", "request success $satiResponseData")
                        }

                        // Runs even when the code is non-zero, storing whatever list and strategy
                        // index the response carried.
                        putChapterAds(chapterId, satiResponseData.adList, satiResponseData.xsStrategyIndex)
                        if (request === task) request = null
                        requestRecords.remove(key)
                    },
                    {
                        NovelLog.error("NovelSdk.ad.SatiAdCacheManager", "request error:${it.message}")
                        if (request === task) request = null
                        requestRecords.remove(key)
                    }
                )
            request = task
        }
    }

    fun getChapterCache(chapterId: String): ChapterAdCache? {
        return chapterCaches[chapterId]
    }

    /**
     * The response's strategy index becomes the cache's maxIndex, and new ads are merged in
     * without replacing positions already stored.
     */
    fun putChapterAds(chapterId: String, adList: List<SatiAd>, maxIndex: Int) {
        NovelLog.info("NovelSdk.ad.SatiAdCacheManager", "putSatiChapterCache $chapterId index= $maxIndex")
        val cache = chapterCaches[chapterId]
        if (cache != null) {
            cache.updateMaxIndex(maxIndex)
            cache.addAds(adList)
        } else {
            val adCache = ChapterAdCache(chapterId).apply {
                updateMaxIndex(maxIndex)
                addAds(adList)
            }
            chapterCaches.put(chapterId, adCache)
        }
    }
}
