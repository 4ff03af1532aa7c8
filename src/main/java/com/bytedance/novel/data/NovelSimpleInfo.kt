/*
 * Extends the reader library's book data with author, icon, shelf and praise flags, a tone flag
 * and an optional NovelInfo.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep
import com.bytedance.novel.data.item.NovelInfo
import com.dragon.reader.lib.BookData as BookInfo

@Keep
open class NovelSimpleInfo(
        bookId: String,
        var authorName: String,
        var iconUrl: String,
        var inShelf: String? = "1",
        var isPraise: String?,
        var hasTone: Boolean = true) : BookInfo(bookId) {

    var novelInfo: NovelInfo? = null

    /**
     * The base class resets first. This class's own fields are copied only when the other object
     * is also a NovelSimpleInfo; otherwise they keep their values, and novelInfo is shared by
     * reference.
     */
    override fun reset(other: BookInfo) {
        super.reset(other)
        if (other is NovelSimpleInfo) {
            this.authorName = other.authorName
            this.iconUrl = other.iconUrl
            this.inShelf = other.inShelf
            this.isPraise = other.isPraise
            this.novelInfo = other.novelInfo
            this.hasTone = other.hasTone
        }
    }
}
