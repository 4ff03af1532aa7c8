package com.bytedance.novel.proguard

import android.content.Context
import com.bytedance.novel.reader.page.view.ReaderPageView

open class ClientPage(context: Context, client: ReaderClient, handler: PageHandler?) :
    ReaderPage(0, ReaderPageView(context, client), handler) {

    init {
        // Links the view back to this page, once the superclass has created the view.
        getReaderPageView().page = this
    }
}
