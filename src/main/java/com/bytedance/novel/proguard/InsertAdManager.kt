/*
 * Shows a full-screen interstitial video through the open ad SDK when a stored timestamp rule
 * allows it. showInsertAd returns at once when there is no interstitial code id. Otherwise its
 * first call waits for the A/B parameter to supply triggerMode, and later calls go straight to
 * showOnTrigger. showOnTrigger lazily opens per-account storage, compares the current time with
 * the last stored open time, loads the ad if the gap is large enough and records the new time. The
 * listener displays the video once it is cached.
 */
package com.bytedance.novel.proguard

import android.app.Activity
import android.content.Context
import com.bytedance.novel.docker.Docker
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.google.gson.JsonParser

object InsertAdManager {
    var storage: KeyValueStore? = null
    var triggerMode: String? = null

    private fun requestAbThenShow(context: Context) {
        ABTestTrigger.ensureAbInfoThen {
            val abInfo = ABTestTrigger.abParameter
            // Expects abParameter shaped like {"enter_sdk_ad_strategy":{"ad_strategy":"first"}}. A
            // missing key or a non-object value throws, is logged, and leaves triggerMode null, so
            // the next showInsertAd asks again.
            if (abInfo != null && abInfo.isNotEmpty()) {
                try {
                    val jsonObject =
                        JsonParser().parse(ABTestTrigger.abParameter ?: throw NullPointerException()).asJsonObject
                    val strategy = jsonObject["enter_sdk_ad_strategy"].asJsonObject["ad_strategy"].asString

                    triggerMode = strategy
                    showOnTrigger(context)
                } catch (e: Throwable) {
                    NovelLog.error("InsertAdManager", e.message)
                }

            }

        }
    }

    private fun showOnTrigger(context: Context) {

        // If the BUSINESS service is absent, storage stays null and the storage?.run blocks below
        // skip everything: no ad and no timestamp.
        if (storage == null) {
            (ServiceManager.getService("BUSINESS") as BusinessService?)?.run {
                storage = createPreferences(context, getAccountId(), getAccountToken())
            }
        }

        // A mode other than first or every does nothing, and because triggerMode is already set,
        // no new A/B request follows.
        when (triggerMode) {
            "first" -> {
                storage?.run {
                    val last = getLong("key_time_stamp_open", 0L)
                    val current: Long = System.currentTimeMillis()
                    // The threshold is in milliseconds. With nothing stored, last is 0, so the gap
                    // equals the current time and the ad loads on the first open. The time is
                    // saved whether or not the ad loaded, so the gap is measured from the last
                    // call.
                    if (current - last > 34560000) {
                        loadFullScreenAd(context)
                    }
                    putLong("key_time_stamp_open", current)
                    commit()
                }

            }
            "every" -> {
                storage?.run {
                    //若已进入阅读器则不展示插屏广告
                    if (getBoolean("key_if_enter_reader", false)) {
                        // Because run is inline, this returns from showOnTrigger itself, so the
                        // timestamp is not updated either.
                        return
                    }
                    val last = getLong("key_time_stamp_open", 0L)
                    val current: Long = System.currentTimeMillis()
                    if (current - last > 1440000) {
                        loadFullScreenAd(context)
                    }
                    putLong("key_time_stamp_open", current)
                    commit()
                }
            }
        }
    }

    private fun loadFullScreenAd(context: Context) {
        val ttAdNative = TTAdSdk.getAdManager().createAdNative(context)
        val adSlot = createAdSlot()
        // The listener needs an Activity to show the video, so any other context loads nothing.
        if (adSlot != null && context is Activity) {
            ttAdNative.loadFullScreenVideoAd(adSlot, InsertAdListener(context))
        }
    }


    fun showInsertAd(context: Context) {
        val config: AppConfigInfo = Docker.getInstance().appInfo
        if (config.interstitialCodeId.isEmpty()) {
            return
        }
        if (triggerMode == null) {
            requestAbThenShow(context)
        } else {
            showOnTrigger(context)
        }

    }

    private fun createAdSlot(): AdSlot? {
        val appConfig: AppConfigInfo = Docker.getInstance().appInfo
        return if (appConfig.interstitialCodeId.isNotEmpty()) {
            AdSlot.Builder()
                .setCodeId(Docker.getInstance().appInfo.interstitialCodeId)
                .setExpressViewAcceptedSize(1f, 1f)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .build()
        } else {
            NovelLog.error("InsertAdManager", "getAdSlot fail, interstitialCodeId is empty")
            null
        }
    }

    class InsertAdListener(private val activity: Activity) : TTAdNative.FullScreenVideoAdListener {
        override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
        }

        override fun onFullScreenVideoCached() {

        }

        override fun onError(code: Int, message: String?) {
            NovelLog.error("InsertAdManager", "loadAd loadFullScreenVideoAd fail, code $code, message $message")
        }

        override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
            if (ad != null) {
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)
            }

        }

    }

}
