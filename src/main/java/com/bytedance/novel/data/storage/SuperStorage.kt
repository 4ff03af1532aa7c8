/*
 * Creates each storage class lazily, the first time it is asked for, and keeps that one instance
 * in a ConcurrentHashMap. getStorageImpl reaches it through the shared INSTANCE.
 */
package com.bytedance.novel.data.storage

import com.bytedance.novel.proguard.ReaderClient
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds every storage, one per class, and the reader client opened last (held weakly).
 */
class SuperStorage {
    private var clientRef: WeakReference<ReaderClient>? = null
    private val storages = ConcurrentHashMap<Class<*>, BaseStorage<*>>()

    fun attachClient(client: ReaderClient) {
        clientRef = WeakReference(client)
    }

    /**
     * Null if no client was attached or the last one has been collected.
     */
    fun getClient(): ReaderClient? = clientRef?.get()

    @Suppress("UNCHECKED_CAST")
    fun <S : BaseStorage<*>> get(cls: Class<S>): S {
        // newInstance needs a public no-argument constructor. Later calls with the same class get
        // the stored instance.
        return storages.getOrPut(cls) { cls.newInstance() } as S
    }

    companion object {
        val INSTANCE = SuperStorage()
    }
}

fun <S : BaseStorage<*>> getStorageImpl(cls: Class<S>): S = SuperStorage.INSTANCE.get(cls)
