package com.bytedance.novel.data.storage

import com.bytedance.novel.base.BaseManager
import com.bytedance.novel.proguard.BusinessService
import com.bytedance.novel.proguard.KeyValueStore
import com.bytedance.novel.proguard.ServiceManager

/**
 * The reader's key-value store, one per signed-in account, from the host's BusinessService.
 */
class StorageManager : BaseManager() {
    lateinit var kvEditor: KeyValueStore

    override fun init() {
        val service = ServiceManager.getService("BUSINESS") as BusinessService
        kvEditor = service.createPreferences(client.getContext(), service.getAccountId(), "storage")
    }
}
