package com.bytedance.novel.proguard

import java.util.LinkedList

/**
 * A first-in first-out queue of elements; SynchronizedQueue makes each call thread-safe.
 */
open class BaseQueue<E> : Iterable<E> {
    private val elements = LinkedList<E>()

    open fun clear() {
        elements.clear()
    }

    open fun isEmpty(): Boolean = elements.isEmpty()

    override fun iterator(): Iterator<E> = elements.iterator()

    open fun add(element: E) {
        elements.add(element)
    }

    open fun remove(element: E) {
        elements.remove(element)
    }
}
