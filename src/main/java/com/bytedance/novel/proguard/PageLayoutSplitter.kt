/*
 * Splits a chapter's laid-out lines into consecutive pages that fit the rect's height, numbering
 * them from 0 and tagging each with the chapter's item id and title. An optional callback may add
 * extra height after each line.
 */
package com.bytedance.novel.proguard

import android.graphics.Rect
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import java.util.LinkedList
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.AdLine
import com.dragon.reader.lib.LineSplitCallback

object PageLayoutSplitter {

    fun splitLines(lineList: List<AdLine>, rect: Rect, chapterInfo: NovelChapterDetailInfo, callback: LineSplitCallback?): LinkedList<AdjacentPage> {
        val pageList = LinkedList<AdjacentPage>()
        var curPageElementList: LinkedList<AdLine> = LinkedList()
        val bodyHeight = rect.height()
        var splitPageIndex = 0
        var curPageHeight = 0f
        lineList.forEach { element ->
            curPageHeight += element.lineHeight

            // the line no longer fits: close the current page and start the next one with it
            if (curPageHeight >= bodyHeight + element.spacing) {
                val page = AdjacentPage(chapterInfo.itemId, splitPageIndex, chapterInfo.title, curPageElementList)
                pageList.add(page)

                curPageHeight = element.lineHeight
                curPageElementList = LinkedList()
                curPageElementList.add(element)
                splitPageIndex++
            } else {
                curPageElementList.add(element)
            }

            if (callback != null) {
                // The callback gets the page index, the page's lines so far and the remaining
                // height truncated toward zero.
                curPageHeight += callback.adjust(splitPageIndex, curPageElementList, (bodyHeight - curPageHeight).toInt())
            }
        }
        // The last, partly filled page is kept, and an empty line list yields an empty result.
        if (curPageElementList.isNotEmpty()) {
            val page = AdjacentPage(chapterInfo.itemId, splitPageIndex, chapterInfo.title, curPageElementList)
            pageList.add(page)
        }
        return pageList
    }
}
