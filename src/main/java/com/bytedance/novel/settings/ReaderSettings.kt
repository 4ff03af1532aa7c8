package com.bytedance.novel.settings

/**
 * The reader's switches: the leak check after a reader closes and slide-back to leave the reader.
 * Both are off unless the host turns them on.
 */
class ReaderSettings private constructor() {
    var leakCheckEnabled = false
    var slideBackEnabled = false

    fun isLeakCheckEnabled(): Boolean = leakCheckEnabled

    fun isSlideBackEnabled(): Boolean = slideBackEnabled

    companion object {
        private val instance = ReaderSettings()

        @JvmStatic
        fun getInstance(): ReaderSettings = instance
    }
}
