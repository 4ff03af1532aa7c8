package com.bytedance.novel

import com.bytedance.novel.proguard.NovelLog
import com.bytedance.novel.proguard.Subscribe
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's event center: each posted event reaches the @Subscribe methods of the registered
 * objects whose one parameter takes its type, on the posting thread.
 */
class EventBus {
    private val subscribers = CopyOnWriteArrayList<Any>()

    fun register(subscriber: Any) {
        subscribers.addIfAbsent(subscriber)
    }

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    fun post(event: Any) {
        for (subscriber in subscribers) {
            for (method in subscriber.javaClass.methods) {
                if (method.isAnnotationPresent(Subscribe::class.java) && method.parameterTypes.size == 1
                        && method.parameterTypes[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event)
                    } catch (e: Exception) {
                        NovelLog.error("NovelSdk.EventBus", "${method.name}: ${e.cause ?: e}")
                    }
                }
            }
        }
    }

    companion object {
        private val INSTANCE = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = INSTANCE
    }
}

typealias NovelEventCenter = EventBus
