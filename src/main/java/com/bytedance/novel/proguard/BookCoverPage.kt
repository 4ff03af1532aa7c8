/*
 * Wraps one line, normally the cover view, as a one-line reader page tied to a book id, chapter id
 * and page index.
 */
package com.bytedance.novel.proguard

import java.util.Collections
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.AbsLine

/**
 * 说明：自定义封面页
 */
internal class BookCoverPage : AdjacentPage {
    constructor(bookId: String, index: Int, chapterId: String, pageView: AbsLine) : super(
        bookId,
        index,
        chapterId,
        Collections.singletonList(pageView)
    )
}
