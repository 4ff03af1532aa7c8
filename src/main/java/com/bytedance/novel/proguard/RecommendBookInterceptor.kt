/*
 * Post-processes a chapter's paging result in an interceptor chain. The rest of the chain runs
 * first. Then, if the client's chapter cache count for the chapter id is zero, a
 * RecommendHeaderLine is put before all lines of all pages. The lines are split into pages again
 * and replace the result's pages in the same list. The first level-1 title line is indented by
 * 30dp.
 */
package com.bytedance.novel.proguard

import android.graphics.Rect
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import java.util.LinkedList
import com.dragon.reader.lib.AbsLine
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.PageRectFixer
import com.dragon.reader.lib.PageSplitter
import com.dragon.reader.lib.TitleLine

class RecommendBookInterceptor(var bookInfo: String?) : Interceptor {

    private val TAG = "NovelSdk.recommendBook.process"

    companion object {}

    override fun intercept(chain: Interceptor.Chain): ChapterResult2 {
        // proceed runs before anything else, so the header is added to the pages the chain has
        // already produced.
        val result = chain.proceed(chain.source())
        val readerClient = chain.source().readerClient as ReaderClient
        val chapterDetail = (chain.source().chapterInfo as ReaderDataProvider.ChapterSource).chapterDetail
        val count = readerClient.chapterCache.count(chapterDetail.itemId)
        // Any cached count above zero returns the chain's result untouched.
        if(count> 0){
            return result
        }
        NovelLog.debug(TAG,"show recommend book header")
        val pages = insertHeaderLine(result.pageList,chapterDetail,readerClient)
        // Clearing and refilling keeps the same list object that the result already holds.
        result.pageList.clear()
        result.pageList.addAll(pages)
        return result
    }

    private fun insertHeaderLine(pages: List<AdjacentPage>,
                                 chapterDetail: NovelChapterDetailInfo,
                                 client: ReaderClient): Collection<AdjacentPage> {
        val rectProvider = client.rectProvider
        val rect: Rect = rectProvider.rect
        val list = LinkedList<AbsLine>()
        list.add(RecommendHeaderLine(client, bookInfo))
        for (page in pages) {
            list.addAll(page.elements)
        }
        // Only the first TitleLine with level 1 gets the indent; the break leaves later title
        // lines as they were.
        for (line in list) {
            if (line !is TitleLine) {
                continue
            }
            if (line.level != 1) {
                continue
            }
            line.indent = DisplayUtils.dpToPx(client.context, 30f)
            break
        }
        // 重新计算分页
        val splitters = PageSplitter.splitLines(list, rect, chapterDetail, null)
        PageRectFixer.fix(rect, splitters)
        return splitters
    }
}
