/*
 * Tracks when an ad-free period ends. The expiry is stored as a SystemClock.elapsedRealtime
 * millisecond value in per-account preferences taken from the BUSINESS service. The constructor
 * reloads that value and marks the state active if it is still in the future. isFreeAdActive
 * compares only the expiry with the clock and ignores state.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.SystemClock

class FreeAdMonitor(context: Context) : Handler.Callback {
    companion object {
        private const val tag = "NovelSdk.ad.FreeAdMonitor"
        private const val KEY_FREE_AD_TIME = "key_long_novel_free_ad_time_l"

    }

    /**
     * Milliseconds on the elapsedRealtime clock; 0 means no period has been recorded.
     */
    private var freeAdExpiry: Long = 0

    /**
     * 0 until a period starts. After that, markPaused sets 2 and markEnded sets 3; while the state
     * is still 0, both calls do nothing.
     */
    private var state = 0
    private var storage: KeyValueStore? = null

    /**
     * If the BUSINESS service is missing, storage stays null, reads return 0 and saves are only
     * logged.
     */
    init {
        (ServiceManager.getService("BUSINESS") as BusinessService?)?.apply {
            storage = createPreferences(context, getAccountId(), "")
        }
        freeAdExpiry = readStoredExpiry()
        if (freeAdExpiry > SystemClock.elapsedRealtime()) {
            state = 1
        }
    }

    fun startFreeAd(duration: Int) {
        state = 1
        // duration is in seconds. For example, 1800 gives an expiry of now + 1,800,000 ms, which
        // is committed to storage straight away.
        freeAdExpiry = duration.toLong() * 1000 + SystemClock.elapsedRealtime()
        saveExpiry(freeAdExpiry)
    }

    fun markPaused() {
        if (state == 0) return
        state = 2
    }

    fun markEnded() {
        if (state == 0) return
        state = 3
    }

    fun isFreeAdActive(): Boolean {
        return freeAdExpiry > SystemClock.elapsedRealtime()
    }

    fun release() {

    }

    fun readStoredExpiry(): Long {
        return storage?.getLong(KEY_FREE_AD_TIME, 0L) ?: 0L
    }

    private fun saveExpiry(expiry: Long) {
        storage?.apply {
            putLong(KEY_FREE_AD_TIME, expiry)
            commit()
        } ?: NovelLogger.log(tag, "putFreeAdTimeStamp error")
    }

    override fun handleMessage(msg: Message): Boolean {
        return true
    }


}
