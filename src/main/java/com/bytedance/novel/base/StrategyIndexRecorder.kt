package com.bytedance.novel.base

/**
 * The reader's recent daily reading times that the sati ad request sends
 * (recent_daily_reading_time). Nothing in the SDK records daily reading times, so none are known.
 */
class StrategyIndexRecorder private constructor() {

    /** At most the last [count] days; empty while nothing records them. */
    fun getRecentIndexes(count: Int): List<Int> = emptyList()

    companion object {
        private val instance = StrategyIndexRecorder()

        @JvmStatic
        fun getInstance(): StrategyIndexRecorder = instance
    }
}
