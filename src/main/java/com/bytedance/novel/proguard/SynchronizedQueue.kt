/*
 * Each overridden BaseQueue operation runs under this queue's own monitor through @Synchronized,
 * so those calls never interleave. iterator() holds the lock only while creating the iterator, and
 * walking it happens outside the lock.
 */
package com.bytedance.novel.proguard

/**
 * Thread-safe variant of [BaseQueue].
 */
class SynchronizedQueue<E> : BaseQueue<E>() {
    @Synchronized
    override fun clear() {
        super.clear()
    }

    @Synchronized
    override fun isEmpty(): Boolean {
        return super.isEmpty()
    }

    @Synchronized
    override fun iterator(): Iterator<E> {
        return super.iterator()
    }

    @Synchronized
    override fun add(element: E) {
        super.add(element)
    }

    @Synchronized
    override fun remove(element: E) {
        super.remove(element)
    }


}
