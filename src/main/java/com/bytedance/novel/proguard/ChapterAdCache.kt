/*
 * Holds one chapter's ads, with at most one per ad position, plus a separately tracked max index
 * that only grows. addAds skips any ad whose position is already stored, so the first ad for a
 * position wins. maxAdIndex scans the stored ads for the largest position and returns 0 when the
 * list is empty.
 */
package com.bytedance.novel.proguard

/**
 * 单章broll 信息
 */
class ChapterAdCache(private val chapterId: String) {

    // 最大索引
    var maxIndex = 0
        private set

    // 广告列表
    private val ads = ArrayList<SatiAd>()

    val maxAdIndex: Int
        get() {
            var maxIndex = 0
            ArrayList(ads).forEach {
                if (it.getAdPos() > maxIndex) {
                    maxIndex = it.getAdPos()
                }
            }
            return maxIndex
        }

    fun addAds(list: List<SatiAd>) {
        list.forEach { ad ->
            findAdByIndex(ad.getAdPos())?.let { return@forEach } ?: ads.add(ad)
        }
    }

    /**
     * Keeps the larger value; calling with 4 and then 2 leaves 4.
     */
    fun updateMaxIndex(index: Int) {
        if (maxIndex < index) {
            maxIndex = index
        }
    }

    /**
     * A linear scan that returns the first stored ad with a matching position.
     */
    fun findAdByIndex(index: Int): SatiAd? {
        ads.forEach { ad ->
            if (ad.getAdPos() == index) {
                return ad
            }
        }
        return null
    }

}
