/*
 * Appends the handler's page as a tail page after the book's last chapter and remembers which
 * chapter preceded it. On a fresh pagination result it compares the final page's chapter with the
 * last entry of the chapter index. On later chapter, page or text size change events it filters
 * the event's pages for the remembered chapter. handle always returns false.
 */
package com.bytedance.novel.proguard

import com.dragon.reader.lib.ChangeEvent

/**
 * 章节末尾拦截器
 */
internal class ChapterTailInterceptor : PageHandler() {

    /**
     * Empty until a tail page has been appended; the change-event branch does nothing while it is
     * empty.
     */
    private var prevChapterId = ""

    private var currentChapterId = ""

    override fun handle(context: InterceptContext): Boolean {
        val data = context.data
        val response = context.response

        // init data or add to the end
        if (data == null && response != null && context.request != null) {
            val pageList = response.pageList
            if (pageList.isNotEmpty()) {
                val lastPage = pageList.lastOrNull()
                if (lastPage != null) {
                    currentChapterId = lastPage.chapterId
                    if (currentChapterId.isNotEmpty() && lastPage !is FinishedPage) {
                        // 非收尾章，不插入章节尾页
                        val chapterIndexProvider = context.client?.chapterIndexProvider
                        val indexList = chapterIndexProvider?.indexList
                        if (!indexList.isNullOrEmpty()) {
                            val lastIndex = indexList.lastOrNull()
                            if (lastIndex != null && lastIndex.chapterId != null && currentChapterId == lastIndex.chapterId) {
                                prevChapterId = currentChapterId
                                // Read before the append, so with pages A, B, C it takes B's
                                // chapter; with two pages or fewer it stays the current chapter.
                                if (pageList.size > 2) {
                                    prevChapterId = pageList[pageList.size - 2].chapterId
                                }
                                // 插入章节尾页
                                page?.let { response.pageList.add(it) }
                                // The appended page takes the last position, this chapter's id and
                                // a blank chapter name.
                                page?.index = response.pageList.size - 1
                                page?.chapterId = currentChapterId
                                page?.chapterName = ""
                            }
                        }
                    }
                }
            }
        } else if (data != null && data.type in arrayOf(
                ChangeEvent.Type.TYPE_CHAPTER_CHANGE,
                ChangeEvent.Type.TYPE_PAGE_CHANGE,
                ChangeEvent.Type.TYPE_TEXT_SIZE_CHANGE
            ) && prevChapterId.isNotEmpty() && page is FinishedPage) {
            val list = data.dataArray.filter {
                it != null && it.chapterId == prevChapterId
            }

            if (list.isNotEmpty()) {
            }
        }

        return false
    }
}
