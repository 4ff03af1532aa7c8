/*
 * Looks up a service instance by its class; the result may be null.
 */
package com.bytedance.novel.proguard

interface ServiceLocator {
    fun <T : Any> getService(clazz: Class<T>): T?
}
