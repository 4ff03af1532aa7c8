package com.bytedance.novel.data.source

import android.content.Context
import com.bytedance.novel.proguard.ResultObserver
import com.dragon.reader.lib.BookData

/**
 * Where the reader and the entry points get their data. request answers through the callback;
 * a chapter detail is also returned directly, for the reader's data provider.
 */
interface DataSource {
    /** Which source this is; reports of a source other than "NOVEL" carry its type. */
    val type: String

    fun request(request: NovelRequest, callback: DataCallback): Any?

    fun addToBookShelf(book: BookData, observer: ResultObserver<in String>) {
    }

    fun onAddBookShelfSuccess(context: Context) {
    }

    fun onDestroy() {
    }
}
