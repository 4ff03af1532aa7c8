package com.bytedance.novel.data.timer

import android.os.SystemClock

/**
 * Time spent reading in the current session, in ms: startRecord opens a span, endRecord adds it,
 * reset starts the session again from zero.
 */
object ReadingDurationTimer {
    private var duration = 0L
    private var start = -1L

    fun startRecord() {
        if (start < 0) {
            start = SystemClock.elapsedRealtime()
        }
    }

    fun endRecord() {
        if (start >= 0) {
            duration += SystemClock.elapsedRealtime() - start
            start = -1L
        }
    }

    fun reset() {
        duration = 0L
        start = -1L
    }

    /** The recorded time plus the open span, if any. */
    fun getReadingDuration(): Long {
        return duration + if (start >= 0) SystemClock.elapsedRealtime() - start else 0L
    }
}
