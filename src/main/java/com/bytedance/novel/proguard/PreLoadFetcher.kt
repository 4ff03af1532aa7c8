package com.bytedance.novel.proguard

/**
 * Results arrive through callback; the return value only says whether a preloaded result exists.
 */
interface PreLoadFetcher {
    /**
     * 查询是否有预加载结果
     *
     * @param item 请求项
     * @param callback 请求回调
     *
     * @return true：有结果，false:没有结果
     *
     */
    fun fetchResult(item: PreLoadItem, callback: (Response) -> Unit): Boolean
}
