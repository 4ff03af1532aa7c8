/*
 * Keeps one process-wide cached battery level and refreshes it from the system BatteryManager. The
 * lazily built singleton reads once when it is constructed, and each fetchBatteryInfo call may
 * start a throttled refresh before returning a copy of the cache. A refresh runs BatteryInfoSource
 * on an io scheduler, delivers to the main thread, and the callback writes the new level into the
 * shared cache. The latest subscription is kept so cancelRefresh or the next refresh can dispose
 * it.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.os.BatteryManager
import android.os.SystemClock
import com.bytedance.novel.docker.Docker

class BatteryMonitor private constructor() {

    companion object BatteryMonitorCompanion {

        private val lazyInstance by lazy { BatteryMonitor() }
        fun getInstance(): BatteryMonitor {
            return this.lazyInstance
        }
    }

    private val batteryInfo: BatteryLevel = BatteryLevel()
    private var lastUpdateTime = 0L
    private var disposable: AdRequestTask? = null

    init {
        Docker.getInstance().context.run {
            fetchBatteryInfo(this)
        }
    }

    fun cancelRefresh() {
        if (disposable?.isDisposed() == false) {
            disposable?.dispose()
        }
    }

    fun fetchBatteryInfo(context: Context): BatteryLevel {
        refreshBattery(context)
        // Returns a copy so callers cannot change the shared cache; the copy may predate the
        // refresh that was just started.
        return batteryInfo.copy()
    }

    private fun createBatteryObservable(context: Context): RxObservable<BatteryLevel> {
        return RxObservable.create(BatteryInfoSource(context))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
    }

    // refreshes at most once a minute
    private fun refreshBattery(context: Context) {
        val now = SystemClock.elapsedRealtime()
        // Example: with the last update at 100000 ms, a call at 150000 is skipped and a call at
        // 160001 refreshes.
        if (now - this.lastUpdateTime > 60000) {
            this.lastUpdateTime = now
            // Any earlier read that is still running is disposed, so only one subscription writes
            // the cache.
            if (this.disposable?.isDisposed() == false) {
                this.disposable?.dispose()
            }
            this.disposable = createBatteryObservable(context).subscribe(object : ResultCallback<BatteryLevel> {
                override fun accept(level: BatteryLevel) {
                    batteryInfo.level = level.level
                }
            }, BatteryErrorLogger)
        }
    }

    internal class BatteryInfoSource(private val context: Context): RxOnSubscribe<BatteryLevel> {
        override fun subscribe(emitter: RxEmitter<BatteryLevel>) {
            val batteryManager = (this.context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
            val batteryInfo = BatteryLevel()
            // The capacity property is a percentage, so a reading of 85 becomes 0.85.
            batteryInfo.level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100.0f
            NovelLog.verbose("NovelSdk.battery", "requestBatteryInfo finish:${batteryInfo.level}")
            emitter.onNext(batteryInfo)
        }
    }

    object BatteryErrorLogger: ResultCallback<Throwable> {
        override fun accept(throwable: Throwable) {
            NovelLog.error("NovelSdk.battery", "updateBattery error:${throwable}")
        }

    }
}
