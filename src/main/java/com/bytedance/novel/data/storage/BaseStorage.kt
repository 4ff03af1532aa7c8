package com.bytedance.novel.data.storage

import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's in-memory cache of one kind of record, by record id.
 */
abstract class BaseStorage<T : IStorage> {
    private val cache = ConcurrentHashMap<String, T>()

    fun getCache(id: String): T? = cache[id]

    fun put(item: T) {
        cache[item.getId()] = item
    }

    fun deleted(id: String) {
        cache.remove(id)
    }

    fun clear() {
        cache.clear()
    }
}
