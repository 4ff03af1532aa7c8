/*
 * Gives every book holder an initial NovelSimpleInfo for its id, with an empty book name.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.data.NovelSimpleInfo

open class NovelBookHolder(bookId:String) : BookHolderBase(bookId) {
    
    init {
        bookInfo = NovelSimpleInfo(bookId, "", "", "1", "0")
        bookInfo.bookName = ""
    }
}
