package com.bytedance.novel

import com.bytedance.novel.base.ModuleCreateParams

/**
 * Where an opening reader announces itself (its client and URL) to the SDK's modules.
 */
object ReaderInitDispatcher {
    private val readers = ArrayList<ModuleCreateParams>()

    fun register(params: ModuleCreateParams) {
        synchronized(readers) {
            readers.add(params)
        }
    }

    fun unregister(params: ModuleCreateParams) {
        synchronized(readers) {
            readers.remove(params)
        }
    }
}
