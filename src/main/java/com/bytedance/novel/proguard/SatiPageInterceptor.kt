/*
 * On each page change, decides whether to splice sati ad pages into the reader's three page slots
 * (dataArray 0 is previous, 1 current, 2 next) and keeps the per-chapter ad cache loaded ahead of
 * the reader. It acts only when the book's cached ad config has strategy 2. When the current slot
 * already holds an AdPage2, it reports the show to SatiManager. Otherwise fetchNextAd triggers
 * cache loads and returns the ad for the following page, and queryAd returns the ad at the current
 * page's index. Each found ad becomes a page from SatiManager.getOrCreatePage, which replaces slot
 * 2 or slot 0 if it can show and is linked between the pages it sits between.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.data.storage.NovelInfoStorage
import com.bytedance.novel.data.storage.getStorageImpl
import com.dragon.reader.lib.FrameControllerImpl
import com.dragon.reader.lib.AdjacentPage
import com.bytedance.novel.base.ReaderInterceptor

class SatiPageInterceptor : ReaderInterceptor {

    companion object

    /**
     * Returns the ad whose position equals the current page index in this chapter's cache, or null
     * when no cache exists yet.
     */
    private fun queryAd(clientWrapper: ReaderClientWrapper, curPage: AdjacentPage, chapterId: String,bookId : String): SatiAd? {
        val adData = SatiAdCacheManager.get(clientWrapper).getChapterCache(chapterId)
        if (adData != null) {
            return adData.findAdByIndex(curPage.getIndex())
        }
        return null
    }

    override fun onIntercept(args: InterceptEvent) {
        // Slot 1 must be non-null, otherwise !! throws.
        val curPage = args.dataArray[1]!!
        val clientWrapper = args.client as ReaderClientWrapper
        val chapterId = curPage.getChapterId()
        val bookId = clientWrapper.getBookInfoProvider().getBookData().getBookId()
        val novelInfo = (getStorageImpl(NovelInfoStorage::class.java) as NovelInfoStorage).getCache(bookId)
        // Any other strategy, including a book or config missing from the cache, only logs and
        // leaves every slot unchanged.
        if (novelInfo == null || novelInfo.adConfig == null || novelInfo.adConfig?.strategy != 2) { // 非sati广告直接返回
            NovelLog.info("NovelSdk.ad.SatiPageInterceptor","no need sati ad when adConfig=${novelInfo?.adConfig?.strategy}")
        }
        else{
            // Landing on an inserted ad page counts as its show, and nothing is spliced during
            // that change.
            if (args.dataArray[1] is AdPage2){
                NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} show sati ad cur")
                SatiManager.fromClient(clientWrapper).showSatiAd(args.dataArray[1] as AdPage2)
            }
            else {
                // 需要预取下一页
                var nextAd = fetchNextAd(clientWrapper, curPage, chapterId, bookId)
                if (nextAd != null) {
                    // A next slot that already holds an ad page is only logged, never replaced.
                    if (args.dataArray[2] is AdPage2) {
                        NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} show sati ad next")
                    } else {
                        // The page is keyed by the ad's own chapter and position, which come from
                        // the next chapter when the current page is the last one, and it takes the
                        // next page's chapter name as its title. Slots 1 and 2 must be non-null
                        // here.
                        var page = SatiManager.fromClient(clientWrapper).getOrCreatePage(nextAd.getChapter(), nextAd.getAdPos(), args.dataArray[2]!!.getChapterName(), nextAd, args.dataArray[1]!!,args.dataArray[2]!!)
                        page?.let {
                            // Only a page whose canShow is true goes in; it is linked between the
                            // current and next pages before it replaces slot 2, and the value
                            // returned by let is discarded.
                            if (it.canShow()){
                                it.nextPage = args.dataArray[2]!!
                                it.prePage = args.dataArray[1]!!
                                args.dataArray[2] = it
                                NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} insert ${curPage.getIndex()} page sati ad next")
                                page
                            } else { null }
                        }
                    }
                }
                // 判断前一页是否需要塞入sati广告
                var curAd = queryAd(clientWrapper,curPage,chapterId,bookId)
                if (curAd != null) {
                    if (args.dataArray[0] is AdPage2) {
                        NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} show sati ad pre")
                    } else {
                        // Slots 0 and 1 must be non-null here, otherwise !! throws.
                        var page = SatiManager.fromClient(clientWrapper).getOrCreatePage(curAd.getChapter(), curAd.getAdPos(), curPage.getChapterName(), curAd,args.dataArray[0]!!,args.dataArray[1]!!)
                        page?.let {
                            if (it.canShow()){
                                it.nextPage = args.dataArray[1]!!
                                it.prePage = args.dataArray[0]!!
                                args.dataArray[0] = it
                                NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} insert ${curPage.getIndex()} page sati ad pre")
                                page
                            }else{null}
                        }
                    }
                }
            }
        }
    }

    /**
     * chapterIndex is compared with page indexes as the chapter's page count, so page chapterIndex
     * - 1 is the last page, and on that page the next chapter's cache is used. The method starts
     * cache loads as needed and returns the ad for the page after the current one, or null.
     */
    private fun fetchNextAd(clientWrapper: ReaderClientWrapper, curPage: AdjacentPage, chapterId: String,bookId: String): SatiAd? {
        var adData :ChapterAdCache?
        val reporter = SatiAdCacheManager.get(clientWrapper)
        val frameController = clientWrapper.getFrameController() as FrameControllerImpl
        val chapterIndex = frameController.getChapterIndex(chapterId)
        val nextChapterId = clientWrapper.getIndexProvider().getNextId(chapterId)
        val nextChapterIndex = (clientWrapper.getFrameController() as FrameControllerImpl).getChapterIndex(nextChapterId)
        var nextAd : SatiAd? = null
        var curIndex  = curPage.getIndex()

        if (curPage.getIndex() == chapterIndex - 1) {
            adData = reporter.getChapterCache(nextChapterId)
        } else {
            adData = reporter.getChapterCache(chapterId)
        }

        // On the last two pages, loads the next chapter starting from position 1; with
        // chapterIndex 10 that means pages 8 and 9.
        if (curPage.getIndex() >= chapterIndex - 2){ // 提前获取下一章的stiData
            NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} request next chapter middle sati data for $nextChapterId")
            reporter.loadChapterAd(nextChapterId,bookId,nextChapterIndex,1,clientWrapper)
        }
        else if (adData != null && curIndex + 2 < chapterIndex && adData.maxIndex <= curIndex +2){
            NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} request new sati data for $chapterId")
            reporter.loadChapterAd(chapterId,bookId, chapterIndex,adData.maxIndex,clientWrapper)
        }else if (adData == null){
            NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} there is no sati cache for $chapterId")
            reporter.loadChapterAd(chapterId,bookId, chapterIndex,if (curIndex == 0) 1 else curIndex,clientWrapper)
        }
        // From the chapter's middle on (integer division, so page 5 onward for 10 pages), also
        // loads the next chapter's position-0 ad; this can run together with the first branch's
        // request.
        if (curPage.getIndex() >= chapterIndex / 2){ // 提前获取下一章的stiData
            NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} request next chapter pre sati data for $nextChapterId")
            reporter.loadChapterAd(nextChapterId,bookId,nextChapterIndex,0,clientWrapper)
        }
        if (adData != null) {
            if (curPage.getIndex() == chapterIndex - 1){ // 最后一页取下一章第0个sati广告
                nextAd = adData.findAdByIndex(0)
            }else{
                // Any other page looks for the ad one position ahead in this chapter, so page 3
                // takes the ad at position 4.
                nextAd = adData.findAdByIndex(curIndex + 1)
            }
            nextAd?.let {
                NovelLog.info("NovelSdk.ad.SatiPageInterceptor","${curPage.getChapterName()} it have sati data for ${it.getChapter()} and ${it.getAdPos()}")
            }
        }
        return nextAd
    }

}
