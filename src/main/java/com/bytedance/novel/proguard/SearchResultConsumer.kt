/*
 * Converts a search-result response into the caller's SearchBookInfo list. Code 0 maps each
 * retData entry field by field; any other code is logged and the callback receives an empty list.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.pangolin.data.SearchBookInfo

class SearchResultConsumer(private val callback: (List<SearchBookInfo>) -> Unit) : ResultCallback<SearchResultResponse> {
    private val TAG = "NovelSdk.GetSearchResultPageTrigger"

    override fun accept(result: SearchResultResponse) {
        // Only 0 counts as success, so the -1 default and the -2 and -3 codes set by
        // SearchResultPageCallback all take the else branch.
        if (result.code == 0) {
            val list = result.data.retData.map {
                SearchBookInfo().let { info ->
                    info.bookName = it.bookName
                    info.thumbUrl = it.thumbUrl
                    info.abstract = it.abstract
                    info.category = it.category
                    info.readCount = it.readCount
                    info.itemSchemaUrl = it.itemSchemaUrl
                    // any status other than "1" is reported as "0"
                    info.creationStatus = if (it.creationStatus.contentEquals("1")) "1" else "0"
                    info
                }
            }
            callback(list)
            NovelLog.info(TAG, "getSearchResultPage success")
        } else {
            NovelLog.error(TAG, "getSearchResultPage fail ${result.code}")
            callback(listOf())
        }
    }
}
