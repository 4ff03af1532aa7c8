package com.bytedance.novel.proguard

import java.util.Collections

/**
 * 说明：自定义封面页
 */
internal class BookCoverPage : AdjacentPage {
    /**
     * A page whose only line is the given cover view.
     */
    constructor(bookId: String, index: Int, chapterId: String, pageView: AbsLine) : super(
        bookId,
        index,
        chapterId,
        Collections.singletonList(pageView)
    )
}
