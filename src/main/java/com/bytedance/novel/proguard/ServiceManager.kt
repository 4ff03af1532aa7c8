/*
 * Holds named services in a map and registers the default services on first access to the object.
 */
package com.bytedance.novel.proguard

import java.util.concurrent.ConcurrentHashMap

object ServiceManager {
    private var initialized = false
    @Volatile private var services = ConcurrentHashMap<String, NovelService>()

    init {
        registerDefaultServices()
    }

    /**
     * Registers the built-in services.
     */
    fun registerDefaultServices() {
        registerService(DefaultSetting())
        registerService(BusinessService())
        initialized = true
    }

    @Synchronized
    fun registerService(service: NovelService) {
        synchronized(services) {
            val name = service.getServiceName()
            // A service with the same name is removed and released before the new one is stored,
            // so the old instance must not be used afterwards.
            services[name]?.let {
                services.remove(name)
                it.release()
            }

            services[name] = service
        }
    }

    @Synchronized
    fun getService(name: String): NovelService? {
        val cachedService = services[name]

        // Unknown names log an assertion and return null.
        if (cachedService == null)
            NovelLogger.logAssert("Can not found service $name")

        return cachedService
    }
}
