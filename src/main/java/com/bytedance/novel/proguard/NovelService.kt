package com.bytedance.novel.proguard

/**
 * Contract for services that ServiceManager stores by name.
 */
interface NovelService {
    /**
     * 服务名
     * @return 服务名
     */
    fun getServiceName(): String

    /**
     * 释放
     */
    fun release()
}
