/*
 * Shows a shelf tip view on a timer. start applies the client's theme and schedules the first show
 * after 15 minutes. restartTimer hides the tip and schedules a show after 30 minutes on a new
 * Timer and task. stop cancels both and clears active. Tasks run on the Timer's background thread
 * and check active before showing.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.view.ReaderViewMarker
import com.dragon.reader.lib.BaseReaderClient
import java.util.Timer
import java.util.TimerTask

class ShelfTipController(private val shelfTipView: BookShelfAddView) : ReaderViewMarker {

    var timerTask = object : TimerTask() {
        override fun run() {
            if (isActive()) {
                onTimerFire()
            }
        }
    }
    var active = true
    var timer = Timer()

    override fun stop() {
        active = false
        timerTask.cancel()
        timer.cancel()
    }

    fun isActive(): Boolean {
        return active
    }

    fun onTimerFire() {
        shelfTipView.show()
    }

    fun restartTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are replaced before
        // rescheduling.
        timerTask.cancel()
        timer.cancel()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                if (isActive()) {
                    onTimerFire()
                }
            }
        }
        timer.schedule(timerTask, 30 * 60 * 1000)
        shelfTipView.hide()
    }

    fun onResume() {

    }

    /**
     * Schedules the initial timerTask on the initial timer, so it must run once, before
     * restartTimer or stop; scheduling an already scheduled task or using a cancelled Timer throws
     * IllegalStateException.
     */
    fun start(client: BaseReaderClient?) {
        client?.let {
            val readerConfig = it.readerConfig
            val themeMode = readerConfig.themeMode
            shelfTipView.applyTheme(themeMode)
        }
        timer.schedule(timerTask, 15 * 60 * 1000)
    }
}
