/*
 * Adds a cover page in front of the first chapter's pages after the rest of the interceptor chain
 * has paginated that chapter. The chain runs first, so the cover is placed into the final page
 * list. When the switch passed in is off, the chapter is not at index 0, or pagination produced no
 * pages, the result is returned untouched.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.docker.Docker
import com.bytedance.novel.reader.page.view.BookCoverView

/**
 * 说明：自定义封面页处理器
 */
internal class BookCoverProcessor(private val coverEnabled: Boolean) : Interceptor {

    /**
     * Built on the first insertion and reused by this processor for every later first-chapter
     * result.
     */
    private var coverView: BookCoverView? = null

    override fun intercept(chain: Interceptor.Chain): ChapterResult2 {
        val source = chain.source
        val result = chain.proceed(source)
        if (!coverEnabled) {
            return result
        }
        return insertCoverPage(source, result)
    }

    private fun insertCoverPage(source: ChainSource, result: ChapterResult2): ChapterResult2 {
        val pageList = result.pageList
        if (pageList.isEmpty()) {
            return result
        }
        val chapterId = source.chapterInfoProvider.id
        val indexOf = source.readerClient.chapterIndexProvider.getIndexOf(chapterId)
        val chapterName = source.chapterInfoProvider.name
        val bookId = source.readerClient.bookInfoProvider.bookData.bookId
        if (indexOf == 0) {
            NovelLog.debug(TAG, "first chapter, insert book cover")
            if (coverView == null) {
                val fontSize = Docker.getInstance().appInfo.normalFontSize
                coverView = BookCoverView(
                    bookId,
                    chapterId,
                    source.readerClient.context,
                    source.readerClient,
                    fontSize
                )
            }
            // 插入封面
            pageList.add(0, BookCoverPage(bookId, 0, chapterId, coverView!!))
            // Renumbers every page after the insert, so pages 0, 1, 2 become 1, 2, 3 behind the
            // cover at 0.
            var index = 0
            for (page in pageList) {
                page.index = index++
            }
            return ChapterResult2(pageList)
        } else {
            return result
        }
    }

    companion object {
        private val TAG = NovelLog.buildTag("BookCoverProcessor")
    }
}
