package com.bytedance.novel.reader.page.view

import android.content.Context
import android.view.View
import com.bytedance.novel.proguard.ReaderClient
import com.dragon.reader.lib.BaseReaderClient

/** The book's cover page line, shown before the first chapter. */
class BookCoverView(
    val bookId: String,
    val chapterId: String,
    val context: Context,
    val client: BaseReaderClient,
    val fontSize: String
) : PageView() {
    /** The cover, filled once with the book the client has open, in the app's font size. */
    private val coverLayout: BookCoverLayout by lazy {
        BookCoverLayout(context).also { layout ->
            (client as? ReaderClient)?.getBookInfo()?.let { layout.bind(client, it, fontSize) }
        }
    }

    override fun getView(): View = coverLayout
}
