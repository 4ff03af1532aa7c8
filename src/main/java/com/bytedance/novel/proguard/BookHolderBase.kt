package com.bytedance.novel.proguard

import com.dragon.reader.lib.BookData

/** A book held for the reader by its id, with the book's info. */
open class BookHolderBase(val bookId: String) {
    var bookInfo: BookData = BookData(bookId)
}
