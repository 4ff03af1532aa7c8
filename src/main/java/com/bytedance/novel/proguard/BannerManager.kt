/*
 * Tracks which chapters have been reached and reads banner settings from the client's config.
 * BannerReadTracker calls markChapterRead on each chapter change, which records each id once until
 * onDestroy clears the set. A banner is built from the "banner" config object only when both
 * image_url and jump_schema are non-empty. bannerInfoLazy loads it at most once.
 */
package com.bytedance.novel.proguard

import android.text.TextUtils
import com.bytedance.novel.data.storage.NovelChapterInfoStorage
import com.bytedance.novel.data.storage.StorageManager
import com.bytedance.novel.data.storage.getStorageImpl

class BannerManager: com.bytedance.novel.base.BaseManager() {

    val tag = "NovelSdk.banner.BannerManager"

    /**
     * Chapter ids already marked; marking the same id again returns early.
     */
    val readChapterIds = HashSet<String>()
    val shownChapterIds = HashSet<String>()

    val storageManager by lazy {
        client.getManager(StorageManager::class.java)
    }

    val maxRetry = 2
    val maxBannerShows = 5

    override fun init() {
    }

    override fun onDestroy() {
        super.onDestroy()
        readChapterIds.clear()
    }

    /**
     * The cached chapter info is used only for the debug log; a missing cache entry logs a null
     * title, and the id is still recorded.
     */
    fun markChapterRead(chapterId: String) {
        if (readChapterIds.contains(chapterId)) {
            return
        }
        var readChapterInfo = getStorageImpl(NovelChapterInfoStorage::class.java).getCache(chapterId)
        NovelLog.debug(tag, "mark read chapter ${readChapterInfo?.title}")
        readChapterIds.add(chapterId)
    }

    /**
     * Returns null when the config has no "banner" object, when either field is empty, or when
     * reading throws. optString yields "" for missing keys, so absent fields count as empty.
     */
    private fun loadBannerInfo(): BannerInfo? {
        val setting = client.getManager(ConfigProvider::class.java).getConfig()
        try {
            val bannerSetting = setting.optJSONObject("banner")
            if (bannerSetting != null) {
                val imgUrl = bannerSetting.optString("image_url")
                val schema = bannerSetting.optString("jump_schema")
                if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(schema)) {
                    NovelLog.debug(tag, "there is banner setting info $bannerSetting")
                    return BannerInfo(imgUrl, schema)
                }else{
                    NovelLogger.log(tag, "getBannerInfo is null:" + bannerSetting.toString())
                    return null
                }
            }
        }catch (e: Exception) {
            NovelLogger.log(tag, "getBannerInfo error:" + e)
        }
        NovelLog.debug(tag, "there is no banner setting info")
        return null
    }

    /**
     * Evaluated on first access only, so later config changes are not picked up.
     */
    private val bannerInfoLazy = lazy {
        loadBannerInfo()
    }

    companion object
}
