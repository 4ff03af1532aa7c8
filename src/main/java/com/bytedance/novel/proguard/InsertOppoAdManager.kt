/*
 * Runs the same timed interstitial flow as InsertAdManager, but through the TTVf SDK. showInsertAd
 * needs an interstitial code id and waits once for the A/B strategy to fill triggerMode.
 * showOnTrigger then checks a stored open time per account and calls loadFullVideoAd when the gap
 * exceeds the mode's threshold. The listener shows the video in its cached callback.
 */
package com.bytedance.novel.proguard

import android.app.Activity
import android.content.Context
import com.bykv.vk.openvk.TTFullVideoObject
import com.bykv.vk.openvk.TTVfConstant
import com.bykv.vk.openvk.TTVfNative
import com.bykv.vk.openvk.TTVfSdk
import com.bykv.vk.openvk.VfSlot
import com.bytedance.novel.docker.Docker
import com.google.gson.JsonParser

object InsertOppoAdManager {
    var storage: KeyValueStore? = null
    var triggerMode: String? = null

    private fun requestAbThenShow(context: Context) {
        ABTestTrigger.ensureAbInfoThen {
            val abInfo = ABTestTrigger.abParameter
            // A missing enter_sdk_ad_strategy or ad_strategy key makes the Gson lookups throw. The
            // catch logs it and triggerMode stays null, so a later call retries the request.
            if (abInfo != null && abInfo.isNotEmpty()) {
                try {
                    val jsonObject =
                        JsonParser().parse(ABTestTrigger.abParameter ?: throw NullPointerException()).asJsonObject
                    val strategy = jsonObject["enter_sdk_ad_strategy"].asJsonObject["ad_strategy"].asString

                    triggerMode = strategy
                    showOnTrigger(context)
                } catch (e: Throwable) {
                    NovelLog.error("InsertOppoAdManager", e.message)
                }

            }

        }
    }

    private fun showOnTrigger(context: Context) {

        // storage is created once from the BUSINESS service's account id and token. Without that
        // service it stays null and nothing below runs.
        if (storage == null) {
            (ServiceManager.getService("BUSINESS") as BusinessService?)?.run {
                storage = createPreferences(context, getAccountId(), getAccountToken())
            }
        }

        when (triggerMode) {
            "first" -> {
                storage?.run {
                    val last = getLong("key_time_stamp_open", 0L)
                    val current: Long = System.currentTimeMillis()
                    // Example: a stored time of 0 gives a gap equal to currentTimeMillis, which is
                    // above the threshold, so the first open loads an ad. The new time is written
                    // even when no ad loads.
                    if (current - last > 34560000) {
                        loadFullVideoAd(context)
                    }
                    putLong("key_time_stamp_open", current)
                    commit()
                }

            }
            "every" -> {
                storage?.run {
                    //若已进入阅读器则不展示插屏广告
                    if (getBoolean("key_if_enter_reader", false)) {
                        // This non-local return from the inline run exits showOnTrigger before the
                        // timestamp write.
                        return
                    }
                    val last = getLong("key_time_stamp_open", 0L)
                    val current: Long = System.currentTimeMillis()
                    if (current - last > 1440000) {
                        loadFullVideoAd(context)
                    }
                    putLong("key_time_stamp_open", current)
                    commit()
                }
            }
        }
    }

    private fun loadFullVideoAd(context: Context) {
        val ttAdNative = TTVfSdk.getVfManager().createVfNative(context)
        val adSlot = createVideoSlot()
        // Only an Activity can host the video shown by the listener, so any other context skips
        // the load.
        if (adSlot != null && context is Activity) {
            ttAdNative.loadFullVideoVs(adSlot, InsertOppoAdListener(context))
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

    private fun createVideoSlot(): VfSlot? {
        val appConfig: AppConfigInfo = Docker.getInstance().appInfo
        // Uses the same slot settings as InsertAdManager.createAdSlot, except that orientation is
        // given as the raw value 1.
        return if (appConfig.interstitialCodeId.isNotEmpty()) {
            VfSlot.Builder()
                .setCodeId(Docker.getInstance().appInfo.interstitialCodeId)
                .setExpressViewAcceptedSize(1f, 1f)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build()
        } else {
            NovelLog.error("InsertOppoAdManager", "getAdSlot fail, interstitialCodeId is empty")
            null
        }
    }

    class InsertOppoAdListener(private val activity: Activity) : TTVfNative.FullScreenVideoAdListener {
        override fun onError(code: Int, message: String?) {
        }

        override fun onFullVideoCached() {

        }

        override fun onFullVideoVsLoad(ad: TTFullVideoObject?) {
        }

        /**
         * The video is shown here, once it is cached; a null ad shows nothing.
         */
        override fun onFullVideoCached(ad: TTFullVideoObject?) {
            if (ad != null) {
                ad.showFullVideoVs(activity, TTVfConstant.RitScenes.GAME_GIFT_BONUS, null)
            }

        }

    }

}
