/*
 * Adds ads to each chapter's laid-out pages as a step in the reader's interceptor chain. intercept
 * lets the rest of the chain build the pages first, then reads the cached chapter and book info.
 * With ad strategy 2 it loads chapter ads for the chapter being read and only adds lines to the
 * existing pages. Otherwise insertAds builds a new page list with pre-chapter and mid-chapter ad
 * pages and renumbers every page, then adds the end-of-chapter and top lines. Subclasses supply
 * the AdCounter and the factories for each ad line and element; this class decides where they go.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.ad.AdConfig
import com.bytedance.novel.ad.NovelEndAd
import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelMiddleAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.ad.NovelPreAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.data.item.NovelInfo
import com.bytedance.novel.data.storage.NovelInfoStorage
import com.bytedance.novel.data.storage.getStorageImpl
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.R
import com.dragon.reader.lib.BaseReaderClient as ReaderClient
import java.util.LinkedList
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.BaseLine
import com.dragon.reader.lib.InlineImageElement
import com.dragon.reader.lib.HeaderRectProvider
import com.bytedance.novel.data.storage.ChapterDetailStorage

abstract class AdProcessor : Interceptor {

    companion object {
        const val TAG = "NovelSdk.ad.AdProcessor"
    }

    /**
     * False to represent page is half fill
     */
    private fun isHalfPageFilled(page: AdjacentPage, client: ReaderClient): Boolean {
        // Sums the heights of the page's elements. Usable height is the rect height minus 20dp for
        // style 4 and minus 10dp for other styles. The result is true when the content is shorter
        // than half of that height. Example: rect height 1800px at density 3 with style 4 gives
        // (1800 - 60) / 2 = 870, so content of 700px returns true.
        val contentHeight = getContentHeight(page)
        val halfFill = when (client.readerConfig.style) {
            4 -> {
                (client.rectProvider.rect.height() - DensityUtils.dpToPx(client.context, 20f)).toInt() / 2
            }
            else -> {
                (client.rectProvider.rect.height() - DensityUtils.dpToPx(client.context, 10f)).toInt() / 2
            }
        }


        return contentHeight < halfFill
    }

    override fun intercept(chain: Interceptor.Chain): ChapterResult2 {
        // The chain runs first, so every step below works on pages the later interceptors have
        // already laid out.
        val chapterResult = chain.proceed(chain.source())
        val client = chain.source().client as ReaderClientWrapper
        // A chapter with no cached detail info gets no ads, and its pages are returned unchanged.
        val chapterInfo = getStorageImpl(ChapterDetailStorage::class.java)
            .getCache(chain.source().chapterInfoProvider.id) ?: return chapterResult
        val bookId = client.bookInfoProvider.bookData.bookId
        val bookInfoCache = getStorageImpl(NovelInfoStorage::class.java)
            .getCache(bookId) as NovelInfo?

        if (!getAdCounter(client).isLimitFreeOrAdBook(chapterInfo)) {
            NovelLog.info(TAG, "process page ${chapterInfo.title} no need show ad")
            return chapterResult
        }

        NovelLog.info(TAG, "process page ${chapterInfo.title}")
        val adStrategy = bookInfoCache?.adConfig

        if (adStrategy != null && adStrategy.strategy == 2) {
            NovelLog.info(TAG, "process page run sati ad")
            // 只为当前阅读的章节加载章节广告
            val adReporter = SatiAdCacheManager.get(client)
            // Only the chapter being read triggers a chapter ad load. Neighbouring chapters laid
            // out ahead of time get the end and top lines but no load.
            if (chapterInfo.itemId == client.getCurrentChapterId()) {
                adReporter.loadChapterAd(
                    chapterInfo.itemId,
                    bookId,
                    chapterResult.pageList.size,
                    1,
                    client
                )
            }
            chapterResult.pageList.addEndAd(
                chapterInfo,
                client,
                bookInfoCache?.adConfig?.novelExcitingAd,
                bookInfoCache?.adConfig?.novelEndAd
            )
            bookInfoCache?.adConfig?.novelExcitingAd?.let {
                return chapterResult.apply {
                    pageList.addTopEntry(client, it)
                }
            }
            return chapterResult
        }

        // insertAds copies the pages into a new list before pageList is cleared. Clearing first
        // would leave it nothing to copy.
        insertAds(
            chapterResult.pageList,
            bookInfoCache?.adConfig,
            chapterInfo,
            client
        ).let {
            chapterResult.pageList.clear()
            chapterResult.pageList.addAll(it)
        }
        return chapterResult
    }

    private fun getContentHeight(page: AdjacentPage): Float {
        if (page.elements.isEmpty()) {
            return 0f
        }
        var contentHeight = 0f
        // Elements are summed without gaps or margins, so the height is the combined height of the
        // lines stacked on the page.
        for (i in page.elements) {
            contentHeight += i.height
        }
        return contentHeight
    }

    abstract fun getAdCounter(wrapper: ReaderClientWrapper): AdCounter

    /**
     * 需求如下：
     * 1. 正文结束以后，插入banner
     * 2. 正文结束以后，插入广告结束tip
     */
    private fun List<AdjacentPage>.addEndAd(
        chapterInfo: NovelChapterDetailInfo,
        client: ReaderClient,
        excitingAd: NovelExcitingAd?,
        endAd: NovelEndAd?
    ) {
        /**
         * 找到最后一个正文page
         */
        var endPage = last()
        // Walks back from the last page to the last page that is not an AdPage. If every page is
        // an AdPage, the last page is used. An empty list makes last() throw.
        for (i in size - 1 downTo 0) {
            if (get(i) !is AdPage) {
                endPage = get(i)
                break
            }
        }
        // 导流banner
        if (excitingAd != null && excitingAd.enableEndEntry) {
            if (!endPage.hasSpaceForBanner(client)) {
                NovelLog.debug(TAG, "this chapter ${chapterInfo.title} is no place to show ad banner")
                // Returning here also skips the end line below, so a page too full for the banner
                // gets neither line.
                return
            }
            endPage.elements.add(
                createBannerEntry(
                    client,
                    chapterInfo,
                    excitingAd,
                    endPage.index
                )
            )
        }
        // 结束line
        if (Docker.getInstance().getAppInfo().endAdCodeId.isNotEmpty() && endAd != null && endAd.enableAd) {
            // 当前页面不足一半
            if (!isHalfPageFilled(endPage, client)) {
                NovelLog.debug(TAG, "this chapter ${chapterInfo.title} is no place to show end ad")
                return
            }
            endPage.elements.add(
                createEndLine(client, (getContentHeight(endPage) + DensityUtils.dpToPx(client.context, 20f)).toInt())
            )
            NovelLog.debug(TAG, "AdEndLine generateBaseAdEndLine success")
        }
    }

    private fun AdjacentPage.hasInlineImage(): Boolean {
        return elements.any { it is InlineImageElement }
    }

    private fun AdjacentPage.hasSpaceForBanner(client: ReaderClient): Boolean {
        val context = client.context
        val resource = context.resources
        val scanHeight = getContentHeight(this)
        val inspireHeight =
            resource.getDimension(R.dimen.novel_ad_inspire_line_view_height)
        val pageHeight = when (client.readerConfig.style) {
            4 -> {
                client.rectProvider.rect.height() - DensityUtils.dpToPx(context, 20f)
            }
            else -> {
                client.rectProvider.rect.height() - DensityUtils.dpToPx(context, 10f)
            }
        }
        // True only when the height left below the content is strictly greater than the inspire
        // line's height resource. The page height uses the same style-4 versus other-style margins
        // as isHalfPageFilled.
        return pageHeight.toInt() - scanHeight > inspireHeight
    }

    abstract fun createBannerEntry(
        client: ReaderClient,
        chapterInfo: NovelChapterDetailInfo,
        excitingAd: NovelExcitingAd,
        index: Int
    ): BannerEntry

    abstract fun createEndLine(client: ReaderClient, height: Int): EndLine

    abstract fun createInspireView(
        client: ReaderClient,
        excitingAd: NovelExcitingAd,
        index: Int,
        height: Int
    ): InspireView

    abstract fun createAdElement(
        client: ReaderClient,
        pageAd: NovelPageAd,
        excitingAd: NovelExcitingAd?,
        info: NovelChapterDetailInfo,
        index: Int
    ): AdElement

    /**
     * 在章节页列表中插入预章广告、中插广告和结尾广告
     */
    private fun insertAds(
        chapter: List<AdjacentPage>,
        adConfig: AdConfig?,
        chapterInfo: NovelChapterDetailInfo,
        client: ReaderClientWrapper
    ): Collection<AdjacentPage> {
        // A new list is built so that ad pages can sit between content pages without changing the
        // caller's list while it is being read.
        val insertedChapter = LinkedList<AdjacentPage>()

        if (adConfig == null) {
            NovelLog.info(TAG, "there is no adConfig so use old ad style")
            insertedChapter.addAll(chapter)
            return insertedChapter
        }

        val preAd = adConfig.novelPreAd
        val midAd = adConfig.novelMiddleAd
        val excitingAd = adConfig.novelExcitingAd
        val endAd = adConfig.novelEndAd
        // 如果预章和中插都未配置，不插入

        if (preAd == null && midAd == null) {
            NovelLog.info(TAG, "there is no preAd and midAd so use old ad style")
            insertedChapter.addAll(chapter)
            return insertedChapter
        }

        var curIndex = 0
        /**
         * 本章是否需要preAd
         */
        val isNeedPreAd =
            isNeedPreAd(preAd, chapterInfo.itemId, client)
        // The pre-chapter ad page for the next chapter is added at the end of this chapter, so the
        // check uses the next chapter's index.
        val nextChapterId = client.indexProvider.getNextId(chapterInfo.itemId)
        /**
         * 是否插入最后一个preAd
         */
        val isNextChapterNeedPreAd =
            isNeedPreAd(preAd, nextChapterId, client)
        /**
         * 获取midAd的gap
         */
        val midAdGap = getMidAdGap(midAd, chapter)

        // The countdown starts at the gap and drops by one per content page. With the
        // Int.MAX_VALUE sentinel it never reaches zero inside a chapter.
        var midAdCountdown = midAdGap
        val adCounter = getAdCounter(client)
        // 如果当前处于免广告时长，不预加载广告
        if (adCounter.isControllerActive()) {
            NovelLog.info(TAG, "now is free ad time! so it have no ad")
        } else {
            // 如果缓存中无广告，则提前预加载
            if (adCounter.getAdCount(AdConfig.PRE_AD_TAG) < 1 && preAd != null && preAd.enableAd) {
                adCounter.preloadAd(1, AdConfig.PRE_AD_TAG)
            }
            if (adCounter.getAdCount(AdConfig.MID_AD_TAG) < 1 && midAd != null && midAd.enableAd) {
                adCounter.preloadAd(3, AdConfig.MID_AD_TAG)
            }
            if (adCounter.getAdCount(AdConfig.END_AD_TAG) < 1 && endAd != null && endAd.enableAd) {
                adCounter.preloadAd(1, AdConfig.END_AD_TAG)
            }
        }

        NovelLog.info(TAG, "there is preAd= $isNeedPreAd and next preAd= $isNextChapterNeedPreAd " +
                "and midAd gap= $midAdGap so use new ad style")

        for ((indexForPageList, page) in chapter.withIndex()) {
            // Each page is renumbered with curIndex, and each inserted ad page takes the next
            // number. The result runs 0, 1, 2… across content and ad pages together.
            page.index = curIndex
            insertedChapter.add(page)
            curIndex++
            midAdCountdown--
            if (midAd != null && midAd.enableAd && midAdCountdown <= 0) {
                if (isNextChapterNeedPreAd) {
                    // When a pre-chapter ad page will close the chapter, a mid ad is added only if
                    // more than a gap's worth of pages remain. This keeps it away from that final
                    // ad page. Example: gap 5 with 12 pages reaches zero at index 4 (remaining 8,
                    // inserted) and at index 9 (remaining 3, skipped).
                    if ((chapter.size - indexForPageList) > midAdGap) {
                        insertedChapter.add(
                            createAdPage(
                                chapterInfo,
                                client,
                                curIndex,
                                midAd,
                                excitingAd
                            )
                        )
                        curIndex++
                    }
                } else if ((chapter.size - indexForPageList) > 1) {
                    insertedChapter.add(
                        createAdPage(
                            chapterInfo,
                            client,
                            curIndex,
                            midAd,
                            excitingAd
                        )
                    )
                    curIndex++
                }
                // The countdown resets whether or not an ad page was added, so the next check
                // comes another gap of pages later.
                midAdCountdown = midAdGap
            }
        }
        // 下一章需要preAd时，在本章末尾插入广告页
        if (isNextChapterNeedPreAd) {
            insertedChapter.add(
                createAdPage(
                    chapterInfo,
                    client,
                    curIndex,
                    preAd!!,
                    excitingAd
                )
            )
        }
        insertedChapter.addEndAd(
            chapterInfo,
            client,
            excitingAd,
            endAd
        )
        excitingAd?.let {
            insertedChapter.addTopEntry(
                client,
                excitingAd
            )
        }
        return insertedChapter
    }

    private fun Iterable<AdjacentPage>.addTopEntry(
        client: ReaderClient,
        excitingAd: NovelExcitingAd
    ) {
        if (!excitingAd.enableTopEntry) return
        // The inspire view's height is the top of the header rect, or 0 when the header provider
        // is not a HeaderRectProvider.
        val topHeight = (client.headerProvider as? HeaderRectProvider)?.rect?.top ?: 0
        for ((index, page) in this.withIndex()) {
            // AdPage and FinishedPage get no top entry. The index passed is the page's position in
            // the list, and after insertAds that equals page.index.
            if (page is AdPage || page is FinishedPage) continue
            page.elements.add(
                createInspireView(
                    client,
                    excitingAd,
                    index,
                    topHeight
                )
            )
        }
    }

    private fun createAdPage(
        info: NovelChapterDetailInfo,
        client: ReaderClientWrapper,
        index: Int,
        pageAd: NovelPageAd,
        excitingAd: NovelExcitingAd?
    ): AdjacentPage {
        val elements = LinkedList<BaseLine>()
        val adElement = createAdElement(
            client,
            pageAd,
            excitingAd,
            info,
            index
        ).apply {
            // The ad element is placed at the content rect's left and top and spans its full
            // width.
            client.rectProvider.rect.run {
                setPosition(left, top, width())
            }
        }
        elements.add(adElement)

        // The page holds the ad element as its only line and also takes the element as a separate
        // argument.
        return AdPage(
            info,
            index,
            info.title,
            elements,
            pageAd,
            client,
            adElement
        )
    }

    /**
     * 是否需要插入广告页
     */
    private fun isNeedPreAd(preAd: NovelPreAd?, chapterId: String, client: ReaderClient): Boolean {
        if (preAd == null || !preAd.enableAd) {
            NovelLog.error(TAG, "isNeedPreAd is no")
            return false
        }
        if (preAd.gap <= 0) {
            NovelLog.error(TAG, "isNeedPreAd gap=${preAd.gap} is illegal")
            return false
        }
        // The check is done on the chapter's position in the index, not on its id. Position 0, the
        // first chapter, never gets a pre ad.
        val chapterIndex = client.indexProvider.indexOf(chapterId)
        /**
         * 如果是第一章，不插入preAd
         */
        if (chapterIndex == 0) {
            NovelLog.error(TAG, "isNeedPreAd gap=${preAd.gap} index = 0 so do not insert pre ad")
            return false
        }
        // Positions that are multiples of the gap need a pre ad. Example: gap 3 selects chapters
        // at positions 3, 6, 9 and so on.
        val isNeedPreAd = chapterIndex % preAd.gap == 0
        NovelLog.debug(
            TAG,
            "isNeedPreAd gap=${preAd.gap} index=$chapterIndex isNeed=$isNeedPreAd"
        )
        return isNeedPreAd
    }

    /**
     * 是否需要插入中插
     */
    private fun getMidAdGap(middleAd: NovelMiddleAd?, chapter: List<AdjacentPage>): Int {
        if (middleAd == null || !middleAd.enableAd) {
            NovelLog.error(TAG, "isNeedMidAd middleAd is null")
            // Int.MAX_VALUE tells insertAds never to insert a mid ad in this chapter, and the same
            // value is returned for each case where mid ads are turned off.
            return Int.MAX_VALUE
        }
        if (middleAd.gap <= 0) {
            NovelLog.error(TAG, "isNeedMidAd gap=${middleAd.gap} is illegal")
            return Int.MAX_VALUE
        }
        /**
         * 只有页码数大于gap的时候才需要插入中插，比如gap是5，至少页码要到6
         */
        if (chapter.size < middleAd.gap + 1) {
            NovelLog.error(
                TAG,
                "isNeedMidAd pageList ${chapter.size} is less than gap ${middleAd.gap}"
            )
            return Int.MAX_VALUE
        }
        return middleAd.gap
    }
}

/** The ad lines under the names the ad processor builds them by. */
typealias BannerEntry = AdInspireLine
typealias EndLine = BaseAdEndLine
typealias InspireView = BaseEncourageLine
