package com.bytedance.novel.reader.page.view

import android.content.Context
import com.dragon.reader.lib.BaseReaderClient

/** The book's cover page line, shown before the first chapter. */
class BookCoverView(
    val bookId: String,
    val chapterId: String,
    val context: Context,
    val client: BaseReaderClient,
    val fontSize: String
) : PageView()
