/*
 * Converts a suggest response into SearchBookInfo items for the callback. On code 0 each
 * suggestion is mapped; otherwise the code is logged and an empty list is delivered.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.pangolin.data.SearchBookInfo

class SearchSuggestConsumer(private val callback: (List<SearchBookInfo>) -> Unit) : ResultCallback<SearchSuggestResponse> {
    private val TAG = "NovelSdk.GetSearchResultPageTrigger"

    override fun accept(result: SearchSuggestResponse) {
        if (result.code == 0) {
            // Only the nested bookDetailInfo is read; a SuggestItem's title, bookId and
            // highLightPosition are not copied into the result.
            val list = result.data.queryResult.map {
                SearchBookInfo().let { info ->
                    info.bookName = it.bookDetailInfo.bookName
                    info.thumbUrl = it.bookDetailInfo.thumbUrl
                    info.abstract = it.bookDetailInfo.abstract
                    info.category = it.bookDetailInfo.category
                    info.readCount = it.bookDetailInfo.readCount
                    info.itemSchemaUrl = it.bookDetailInfo.itemSchemaUrl
                    // any status other than "1" is reported as "0"
                    info.creationStatus = if (it.bookDetailInfo.creationStatus.contentEquals("1")) "1" else "0"
                    info
                }
            }
            callback(list)
            NovelLog.info(TAG, "getSearchSug success")
        } else {
            NovelLog.error(TAG, "getSearchSug fail ${result.code}")
            callback(listOf())
        }
    }
}
