package com.bytedance.novel.proguard

import android.content.Context
import com.bytedance.novel.reader.page.view.ReaderPageView
import com.dragon.reader.lib.BaseReaderClient

open class ClientPage(context: Context, client: BaseReaderClient, handler: PageHandler?) :
    ReaderPage(0, ReaderPageView(context, client), handler) {

    init {
        // Links the view back to this page, once the superclass has created the view.
        getReaderPageView().page = this
        onInit()
    }

    /** Fills the page once it is built; nothing by default. */
    open fun onInit() {}
}
