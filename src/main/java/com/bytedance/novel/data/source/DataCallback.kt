package com.bytedance.novel.data.source

/**
 * Receives a data source's answer to one request.
 */
interface DataCallback {
    fun onDataResponse(response: DataResponse)
}
