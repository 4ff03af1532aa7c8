/*
 * Maps each ad role in the reader to a concrete class. The ad counter is looked up on the client
 * wrapper. Banner entries, page ad views, end lines and reward lines are built by passing the
 * caller's arguments straight to their constructors. The factory keeps no state, so every create
 * call returns a new object.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.pangolin.commercialize.main.ChapterAdImpl
import com.bytedance.novel.pangolin.commercialize.main.page.PageAdView
import com.dragon.reader.lib.BaseReaderClient as ReaderClient

class AdModuleFactory : AdProcessor() {
    override fun getAdCounter(client: ReaderClientWrapper): AdCounter {
        // Returns whatever manager the wrapper holds for NovelAdManager, which fits the AdCounter
        // return type because NovelAdManager extends AdCounter.
        return client.getManager(NovelAdManager::class.java)
    }

    override fun createBannerEntry(
        clientWrapper: ReaderClient,
        chapter: NovelChapterDetailInfo,
        excitingAd: NovelExcitingAd,
        index: Int
    ): BannerEntry {
        return ChapterAdImpl(clientWrapper, chapter, excitingAd, index)
    }

    override fun createAdElement(
        client: ReaderClient,
        pageAd: NovelPageAd,
        ad: NovelExcitingAd?,
        chapterDetailInfo: NovelChapterDetailInfo,
        index: Int
    ): AdElement {
        // Here the exciting ad is nullable, unlike in createBannerEntry, so a page ad view can be
        // built without one.
        return PageAdView(client, pageAd, ad, chapterDetailInfo, index)
    }

    override fun createEndLine(clientWrapper: ReaderClient, index: Int): EndLine {
        return NativeExpressAdEndLine(clientWrapper, index)
    }

    override fun createInspireView(
        client: ReaderClient,
        excitingAd: NovelExcitingAd,
        index: Int,
        rewardType: Int
    ): InspireView {
        return RewardVideoEncourageLine(client, excitingAd, index, rewardType)
    }
}
