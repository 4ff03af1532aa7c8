package com.bytedance.novel.settings

/**
 * Whether the local reader override (the user's choice of the web reader) is honoured; off unless
 * the host turns it on.
 */
class ReaderSettingsHolder private constructor() {
    var switchEnabled = false

    fun isSwitchEnabled(): Boolean = switchEnabled

    companion object {
        private val instance = ReaderSettingsHolder()

        @JvmStatic
        fun getInstance(): ReaderSettingsHolder = instance
    }
}
