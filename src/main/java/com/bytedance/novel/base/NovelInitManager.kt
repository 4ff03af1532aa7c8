package com.bytedance.novel.base

/**
 * Marks the SDK's initialisation as done, once per process.
 */
class NovelInitManager private constructor() {

    @Volatile
    var isInited = false
        private set

    @Synchronized
    fun init() {
        isInited = true
    }

    companion object {
        private val INSTANCE = NovelInitManager()

        @JvmStatic
        fun getInstance(): NovelInitManager = INSTANCE
    }
}
