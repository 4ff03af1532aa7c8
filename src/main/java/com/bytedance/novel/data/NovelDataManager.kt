package com.bytedance.novel.data

import android.content.Context
import com.bytedance.novel.data.item.NovelInfo
import com.bytedance.novel.data.source.DataCallback
import com.bytedance.novel.data.source.DataResponse
import com.bytedance.novel.data.source.NovelDataSource
import com.bytedance.novel.data.source.NovelRequest
import com.bytedance.novel.data.source.RequestType
import com.bytedance.novel.data.storage.NovelInfoStorage
import com.bytedance.novel.data.storage.getStorageImpl
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The book and chapter being read, and book infos fetched through the data sources into
 * NovelInfoStorage.
 */
object NovelDataManager {
    val inited = AtomicBoolean(false)
    var context: Context? = null
        private set
    private var currentBookId = ""
    private var currentChapterGroupId = ""
    private var currentChapterItemId = ""

    fun init(context: Context) {
        this.context = context.applicationContext
        inited.set(true)
    }

    fun setCurrentChapterGroupId(groupId: String) {
        currentChapterGroupId = groupId
    }

    fun setCurrentChapterItemId(itemId: String) {
        currentChapterItemId = itemId
    }

    fun getCurrentNovelInfo(): NovelInfo? {
        return getStorageImpl(NovelInfoStorage::class.java).getCache(currentBookId)
    }

    /**
     * Asks the data source under sourceKey (else the default one) for the book's info; it becomes
     * the current book and is cached when it arrives.
     */
    fun getNovelInfoById(bookId: String, sourceKey: String) {
        currentBookId = bookId
        NovelDataSource.getDataSource(sourceKey)?.request(
                NovelRequest(bookId, RequestType.NOVEL_INFO, 0, listOf()),
                object : DataCallback {
                    override fun onDataResponse(response: DataResponse) {
                        response.data?.forEach {
                            if (it is NovelInfo) {
                                getStorageImpl(NovelInfoStorage::class.java).put(it)
                            }
                        }
                    }
                })
    }
}
