package com.bytedance.novel.data.source

import com.bytedance.novel.data.NovelBaseData

/**
 * A data source's answer: whether the request succeeded and the items it returned.
 */
class DataResponse(val succeed: Boolean, val data: List<NovelBaseData>?)
