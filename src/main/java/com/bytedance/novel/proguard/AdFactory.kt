/*
 * Supplies the concrete ad types for this channel to the shared AdProcessor flow. The counter is
 * the AdManager registered on the reader client, and each factory method passes its arguments
 * unchanged to one constructor: ChapterBannerEntry for chapter banners, OppoPageAdView for in-page
 * ads, RdVideoEncourageLine for reward-video lines and NativeNtExpressAdEndLine for end lines. The
 * class keeps no state, so every call returns a new object.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.pangolin.commercialize.oppo.ChapterBannerEntry
import com.bytedance.novel.pangolin.commercialize.oppo.page.OppoPageAdView
import com.dragon.reader.lib.BaseReaderClient as ReaderClient

class AdFactory : AdProcessor() {
    override fun getAdCounter(client: ReaderClientWrapper): AdCounter {
        // The counter is looked up on the client by class rather than created here, so every
        // caller shares the single AdManager that holds the loaded-ad lists.
        return client.getManager(AdManager::class.java)
    }

    override fun createBannerEntry(
        clientWrapper: ReaderClient,
        pageInfo: NovelChapterDetailInfo,
        pageAd: NovelExcitingAd,
        adIndex: Int
    ): BannerEntry {
        return ChapterBannerEntry(clientWrapper, pageInfo, pageAd, adIndex)
    }

    override fun createAdElement(
        clientWrapper: ReaderClient,
        pageAd: NovelPageAd,
        novelExcitingAd: NovelExcitingAd?,
        pageInfo: NovelChapterDetailInfo,
        adIndex: Int
    ): AdElement {
        return OppoPageAdView(clientWrapper, pageAd, novelExcitingAd, pageInfo, adIndex)
    }

    override fun createInspireView(
        clientWrapper: ReaderClient,
        pageAd: NovelExcitingAd,
        adIndex: Int,
        pageInfo: Int
    ): InspireView {
        return RdVideoEncourageLine(clientWrapper, pageAd, adIndex, pageInfo)
    }

    override fun createEndLine(clientWrapper: ReaderClient, index: Int): EndLine {
        return NativeNtExpressAdEndLine(clientWrapper, index)
    }
}
