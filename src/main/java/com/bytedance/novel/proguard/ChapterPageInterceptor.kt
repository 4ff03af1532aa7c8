/*
 * Sits in a chapter interceptor chain and passes chapter results and load events, wrapped in an
 * InterceptContext, to the owner of each held page. onDataLoaded also records the current chapter
 * and then forwards the event to the module's interceptors.
 */
package com.bytedance.novel.proguard

import android.content.Context
import com.bytedance.novel.data.NovelDataManager

class ChapterPageInterceptor : BaseInterceptor(), Interceptor {
    val pages: ArrayList<ReaderPage> = ArrayList() //pages owned by this

    override fun onRelease() {
    }

    override fun onDataLoaded(event: InterceptEvent?) {
        if(event == null) return
        event.data.apply {
            // Index 1 is used when there are two or more items, otherwise index 0; its chapterId
            // becomes both the current group id and the current item id.
            val width = if (size > 1) 1 else 0
            get(width)?.let {
                NovelDataManager.setCurrentChapterGroupId(it.chapterId)
                NovelDataManager.setCurrentChapterItemId(it.chapterId)
            }
        }
        dispatchToPages(event.client, null, null, event)
        for(i in NovelSdkModule.getInterceptors){
            i.onIntercept(event)
        }
    }

    override fun intercept(chain: Interceptor.Chain): ChapterResult2 {
        val source = chain.source()
        val result = chain.proceed(source)
        dispatchToPages(source.client as? ReaderClient, result, source, null)
        // The pages see the chain's own result, while the caller gets a new wrapper holding the
        // same value.
        return ChapterResult2(result.value)
    }

    fun dispatchToPages(client: ReaderClient?, response: ChapterResult2?, request: ChainSource?, event: InterceptEvent?) {
        val context = InterceptContext(client, response, request, event)
        pages.map {
            it.owner?.handle(context)
        }
    }

    fun addPage(page: ReaderPage) {
        if (page.owner != null) {
            pages.add(page)
        }
    }

    fun bind(activityContext: Context?, client: ReaderClient): ChapterPageInterceptor {
        if (activityContext != null) {
            // Wrapper clients with a book id get no FinishedPage.
            if (client is ReaderClientWrapper && !client.isBookIdEmpty()) {
                return this
            }
            addPage(FinishedPage(activityContext, client))
        }
        return this
    }
}
