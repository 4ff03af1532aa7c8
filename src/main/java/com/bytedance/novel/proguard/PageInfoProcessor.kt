/*
 * After the chain paginates a chapter, stamps every resulting page with the chapter id, the total
 * page count and a title: a single space for pages that open with a RecommendHeaderLine, the book
 * name for index 0, and the chapter name otherwise.
 */
package com.bytedance.novel.proguard

/**
 * 说明：分页信息处理器
 */
internal class PageInfoProcessor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): ChapterResult2 {
        val source = chain.source
        val result = chain.proceed(source)
        val client = source.readerClient
        val bookInfoProvider = client.bookInfoProvider
        val pageList = result.pageList
        val pageCount = pageList.size
        for (page in pageList) {
            page.chapterId = source.chapterInfoProvider.id
            page.pageCount = pageCount
            // Every page needs at least one line here, or this lookup throws.
            if (page.lineList[0] is RecommendHeaderLine) {
                page.chapterName = " "
            } else {
                if (page.index == 0) {
                    page.chapterName = bookInfoProvider.bookData.bookName
                } else {
                    page.chapterName = source.chapterInfoProvider.name
                }
            }
        }
        return result
    }
}
