/*
 * Page that shows an end-of-book web view and loads it once on init. Its handler, a
 * ChapterTailInterceptor by default, is given this page as its back-reference.
 */
package com.bytedance.novel.proguard

import android.content.Context
import com.bytedance.novel.reader.page.view.WebPageView
import com.dragon.reader.lib.BaseReaderClient

class FinishedPage(context: Context, client: BaseReaderClient, handler: PageHandler = ChapterTailInterceptor()) : ClientPage(context, client, handler) {

    init {
        handler.page = this
    }

    override fun onInit() {
        super.onInit()
        loadFinishedPage()
    }

    fun loadFinishedPage() {
        (pageView as WebPageView).let {
            // Loading is skipped once the page is loaded. The theme goes into the query, and if a
            // BUSINESS service is registered its common parameters are appended.
            if (!it.isLoaded()) {
                var feUrl = "https://reader.example/reader-finished-page.html?reader_theme=${ThemeState.theme}"
                val businessService = ServiceManager.getService("BUSINESS") as BusinessService?
                feUrl = if (businessService != null) businessService.appendCommonParams(feUrl) else feUrl
                it.loadUrl(feUrl)
            }
        }

    }
}
