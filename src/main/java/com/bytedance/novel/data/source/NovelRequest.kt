package com.bytedance.novel.data.source

/**
 * One request to a data source: the book or chapter id, what is asked, an offset, and the
 * request's list and map options.
 */
class NovelRequest(
        val id: String,
        val type: RequestType,
        val offset: Int,
        val list: List<Any>,
        val params: Map<String, Any> = HashMap()
)
