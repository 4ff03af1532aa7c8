package com.bytedance.novel.proguard

/**
 * One step of paging a chapter: it may run the rest of the chain (proceed) and change the pages it
 * gives back.
 */
interface Interceptor {
    fun intercept(chain: Chain): ChapterResult2

    interface Chain {
        val source: ChainSource

        fun source(): ChainSource = source

        fun proceed(source: ChainSource): ChapterResult2
    }
}
