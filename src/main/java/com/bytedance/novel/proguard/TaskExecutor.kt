/*
 * Holds one cached thread pool that every getExecutor caller shares.
 */
package com.bytedance.novel.proguard

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The SDK's background threads.
 */
object TaskExecutor {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun getExecutor(): ExecutorService = executor
}
