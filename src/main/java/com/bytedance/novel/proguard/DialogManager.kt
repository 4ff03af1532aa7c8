package com.bytedance.novel.proguard

import android.os.Handler
import android.os.Looper

/**
 * Shows the reader's dialogs in turn: each task is queued on the main thread, so one dialog's
 * setup finishes before the next task runs.
 */
class DialogManager {
    private val handler = Handler(Looper.getMainLooper())

    fun enqueue(task: Runnable): Boolean {
        return handler.post(task)
    }
}
