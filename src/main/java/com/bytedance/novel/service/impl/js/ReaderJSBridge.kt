package com.bytedance.novel.service.impl.js

/**
 * The JS bridge of one reader: pages ask it through the bridge; once the reader releases it, it
 * answers no more calls.
 */
class ReaderJSBridge {
    private var hasRelease = false

    fun setHasRelease(hasRelease: Boolean) {
        this.hasRelease = hasRelease
    }

    fun isReleased(): Boolean = hasRelease
}
