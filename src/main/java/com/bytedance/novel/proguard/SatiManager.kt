/*
 * Builds and caches the ad pages (AdPage2) that the reader splices between content pages, and
 * records when one is shown. getOrCreatePage checks a cache keyed by chapter and page index, and
 * only on a miss calls createPageData. createPageData takes the pre or middle ad from the book's
 * ad config, builds an ad element, places it in the reader rect and wraps it in a page. showSatiAd
 * remembers the chapter of the last page-0 ad and stamps the load time in SatiAdCacheManager.
 * onDestroy disposes the request task if it is still live.
 */
package com.bytedance.novel.proguard

import android.graphics.Rect
import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.base.BaseManager
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.data.storage.ChapterDetailStorage
import com.bytedance.novel.data.storage.getStorageImpl
import com.bytedance.novel.pangolin.commercialize.main.page.PageAdView
import com.bytedance.novel.pangolin.commercialize.oppo.page.OppoPageAdView
import java.util.HashMap
import java.util.LinkedList
import com.dragon.reader.lib.AdLine
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.FrameControllerImpl

class SatiManager : BaseManager() {
    private var satiController:AdRequestTask? = null

    // 最后一次sati广告所在的章节
    private var satiIndex = 0
    /**
     * Entries stay for the manager's lifetime and are never evicted in this class.
     */
    private val pageCache: HashMap<String, AdPage2> = hashMapOf()

    companion object {
        // Fetches the instance registered on the client through its class-keyed getManager lookup.
        fun fromClient(clientWrapper: ReaderClientWrapper): SatiManager {
            return clientWrapper.getManager(SatiManager::class.java)
        }
    }

    override fun init() {
    }

    /**
     * Returns null when the chosen ad is missing or disabled, or when the chapter detail is not
     * already in the storage cache; this method does not fetch it.
     */
    fun createPageData(chapterId: String, pageIndex: Int,
                              title: String,
                              ad: SatiAd
                              , prePage: AdjacentPage,nextPage: AdjacentPage): AdPage2? {
        val elements = LinkedList<AdLine>()
        val chapterStorage = getStorageImpl(ChapterDetailStorage::class.java)
        val chapterInfo = chapterStorage.getCache(chapterId)
        val excitingAd =  client.getBookInfo()?.adConfig?.novelExcitingAd
        val preAd =  client.getBookInfo()?.adConfig?.novelPreAd
        var pageAd: NovelPageAd? = client.getBookInfo()?.adConfig?.novelMiddleAd
        // Page index 0 always takes the pre ad, so a book with a middle ad but no pre ad gets no
        // page 0.
        if (pageIndex == 0){
            pageAd = preAd
        }
        if (pageAd != null && chapterInfo != null && pageAd.enableAd) {
            val pageElement = createAdPage(this.client, pageAd, excitingAd,chapterInfo, pageIndex)
            // The cast requires the client's frame controller to be a FrameControllerImpl; any
            // other type throws ClassCastException.
            val frameController = client.getFrameController() as FrameControllerImpl
            val chapterIndex = frameController.getChapterIndex(chapterId)
            val rect: Rect = client.getRectProvider().getRect()
            // The element starts at the rect's top-left corner and spans the rect's width.
            pageElement.setPosition(rect.left,rect.top,rect.width())
            elements.add(pageElement)
            val page = AdPage2(chapterId, pageIndex, title, elements, ad,this.client,pageElement,prePage,nextPage)
            page.pageIndex = pageIndex
            page.setChapterId(chapterId)
            page.setTitle(title)
            page.setChapterIndex(chapterIndex)
            return page
        }
        return null
    }

    /**
     * Only a page-0 ad moves satiIndex, setting it to that chapter's index from the index
     * provider, while every call stamps the last load time with the current time.
     */
    fun showSatiAd(pageData: AdPage2){
        NovelLog.info(
            "NovelSdk.ad.SatiManager",
            "show sati ad index=${pageData.pageIndex}"
        )
        if (pageData.pageIndex == 0){
            satiIndex = client.getIndexProvider().getChapterIndex(pageData.getChapterId())
        }
        SatiAdCacheManager.get(client).updateLastLoadTime(System.currentTimeMillis())
    }

    /**
     * Disposes the task only when one exists and is not already disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (satiController?.isDisposed == false){
            satiController?.dispose()
        }
    }

    fun getSatiIndex() = satiIndex

    fun getOrCreatePage(chapterId: String,pageIndex: Int,title: String,ad: SatiAd,prePage: AdjacentPage,nextPage: AdjacentPage): AdPage2?{
        // A chapter "c7" at page index 2 gives the key "c7and2".
        var ret = pageCache["$chapterId"+"and"+"$pageIndex"]
        if (ret == null) {
            ret = createPageData(chapterId,pageIndex,title, ad,prePage,nextPage)
            // A null build is not stored, so the next call for the same key tries again.
            ret?.let {
                pageCache["$chapterId"+"and"+"$pageIndex"] = it
            }
        }
        return ret
    }

    /**
     * Picks between two AdElement view classes depending on whether AdSdkChecker reports the ad
     * SDK as available; both get the same arguments.
     */
    private fun createAdPage(
        clientWrapper: ReaderClientWrapper,
        pageAd: NovelPageAd,
        excitingAd: NovelExcitingAd?,
        chapterDetailInfo: NovelChapterDetailInfo,
        index: Int
    ): AdElement {
        return if (AdSdkChecker.isAdSdkAvailable())
            OppoPageAdView(clientWrapper,pageAd,excitingAd,chapterDetailInfo,index)
        else
            PageAdView(clientWrapper,pageAd,excitingAd,chapterDetailInfo,index)
    }
}
