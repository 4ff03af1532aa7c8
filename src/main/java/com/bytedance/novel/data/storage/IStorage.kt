package com.bytedance.novel.data.storage

/**
 * A record the SDK stores, under its id.
 */
interface IStorage {
    fun getId(): String
}
