/*
 * Forwards each chapter change in the reader to BannerManager.markChapterRead, looking up the
 * manager from the client once on first use.
 */
package com.bytedance.novel.proguard

import com.dragon.reader.lib.PageSwitch
import com.dragon.reader.lib.AdjacentPage

class BannerReadTracker(var client: ReaderClient): com.bytedance.novel.base.ReaderCallback() {

    private val bannerManagerLazy = lazy {
        getBannerManagerOf()
    }

    private fun getBannerManagerOf(): BannerManager {
        return client.getManager(BannerManager::class.java)
    }

    private fun getBannerManager(): BannerManager {
        return bannerManagerLazy.value
    }

    override fun onChapterChange(
        currentData: AdjacentPage,
        oldChapterId: String,
        pageSwitchType: PageSwitch.Type?
    ) {
        // Marks the chapter being entered, not oldChapterId.
        getBannerManager().markChapterRead(currentData.chapterId)
    }
}
