package com.bytedance.novel.base

import com.bytedance.novel.proguard.ReaderClient

/**
 * A helper that lives with one reader client: the client builds it, attaches itself, and destroys
 * it on release.
 */
abstract class BaseManager {

    lateinit var client: ReaderClient

    fun attachClient(client: ReaderClient) {
        this.client = client
        init()
    }

    abstract fun init()

    open fun onDestroy() {
    }
}
