/*
 * Converts lists of parsed chapters into the index data used by the UI.
 */
package com.bytedance.novel.data

import com.bytedance.novel.data.item.NovelChapterInfo
import com.bytedance.novel.proguard.NovelIndexData

/**
 * 把API解析出来的数据结构转换成UI业务使用的数据结构
 */
object NovelDataAdapter {

    /**
     * A null input gives an empty list; otherwise the order is kept, with one converted item per
     * chapter.
     */
    fun novelChapterListToIndexData(list: MutableList<NovelChapterInfo>?): MutableList<NovelIndexData> {
        val outputList = mutableListOf<NovelIndexData>()
        list?.forEach{
            outputList.add(it.toIndexData())
        }
        return outputList
    }
}
