/*
 * Requests ads for this channel through the TTVfNative that init creates, and routes the results
 * into shared lists and callbacks. Pre-page and mid-page batches are wrapped as ExpressPageAd and
 * go into mPreAds and mMidAds, rendered end ads go into mEndAds, single banners go to a weakly
 * held BannerAdListener2, bid-based page ads go to an AdEventListener, and reward videos are shown
 * at once. init must run first, because every request is skipped while vfNative is null. The pre
 * and mid batches each have a busy flag and a timestamp that block repeat requests for 60 seconds
 * unless a callback has cleared the flag. Banner ads are kept in expressAds so that older ones can
 * be destroyed, and onDestroy destroys whatever is left.
 */
package com.bytedance.novel.proguard

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.bykv.vk.openvk.TTNtExpressObject
import com.bykv.vk.openvk.TTRdVideoObject
import com.bykv.vk.openvk.TTVfNative
import com.bykv.vk.openvk.TTVfSdk
import com.bykv.vk.openvk.VfSlot
import com.bytedance.novel.ad.AdConfig
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.commercialize.oppo.DislikeCallbackAdapter
import com.bytedance.novel.pangolin.commercialize.oppo.RdVideoListenerAdapter
import com.bytedance.novel.pangolin.commercialize.oppo.page.ExpressPageAd
import java.lang.ref.WeakReference

class AdManager : AdCounter() {

    /**
     * Holds only banner ads from showAd. releaseUnusedAds trims the list to currentAd, and
     * onDestroy empties it.
     */
    private val expressAds = ArrayList<TTNtExpressObject>()

    /**
     * Both objects are built from the client's context. vfNative stays null until this runs, and
     * every load method does nothing while it is null.
     */
    override fun init() {
        controller = FreeAdMonitor(client.context)
        vfNative = TTVfSdk.getVfManager().createVfNative(client.context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loop runs over a copy, so expressAds can change while the ads are being destroyed
        // without disturbing it.
        ArrayList(expressAds).forEach {
            it.destroy()
        }
        expressAds.clear()
    }

    override fun loadPreAds(count: Int) {
        // The gate holds only while the flag is set and less than 60 000 ms have passed. A request
        // stamped at 100 000 blocks a call at 130 000, but a call at 161 000 goes ahead even if
        // the flag is still set.
        if (mShowing && SystemClock.elapsedRealtime() < expireAt + 60 * 1000) {
            NovelLog.info("NovelSdk.ad.AdManager", "ignore preLoad because is requesting " + expireAt)
            return
        }
        // The width is pxToDp of the screen width minus 40. For example, if pxToDp returns 360,
        // the accepted width is 320, and the height of 0 leaves the height to the ad.
        val expectedWidth = DensityUtils.pxToDp(client.context, DensityUtils.screenWidth(client.context)) - 40f
        val vfSlot = VfSlot.Builder()
            .setAdCount(count)
            .setUserData(buildUserData(false))
            .setCodeId(mPreAdCodeId)
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(expectedWidth, 0f)
            .build()

        val native = vfNative
        if (native != null) {
            // The listener is shared by all pre requests, so the count is stored just before
            // loading and the report describes this request.
            preAdListener.setAdCount(count)
            native.loadNtExpressVn(vfSlot, preAdListener)
            // The flag and the stamp are set only after a load is issued. preAdListener clears the
            // flag on either outcome, but it leaves the stamp alone.
            mShowing = true
            expireAt = SystemClock.elapsedRealtime()
        }
    }

    override fun loadMidAds(count: Int) {
        // Mid ads use their own pair, mRequesting and loadedAt, so a pending pre request does not
        // block a mid request and the reverse.
        if (mRequesting && SystemClock.elapsedRealtime() < loadedAt + 60 * 1000) {
            NovelLog.info("NovelSdk.ad.AdManager", "ignore preLoad because is requesting " + loadedAt)
            return
        }
        val expectedWidth = DensityUtils.pxToDp(client.context, DensityUtils.screenWidth(client.context)) - 40f
        val vfSlot = VfSlot.Builder()
            .setAdCount(count)
            .setUserData(buildUserData(false))
            .setCodeId(mMidAdCodeId)
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(expectedWidth, 0f)
            .build()
        val native = vfNative
        if (native != null) {
            midAdListener.setAdCount(count)
            native.loadNtExpressVn(vfSlot, midAdListener)
            mRequesting = true
            loadedAt = SystemClock.elapsedRealtime()
        }
    }

    override fun loadEndAds(count: Int) {
        // End ads read the pre-ad flag and stamp but never set them. Only an outstanding pre
        // request within 60 s holds them back, and calls to this method are not throttled against
        // each other.
        if (mShowing && SystemClock.elapsedRealtime() < expireAt + 60 * 1000) {
            NovelLog.info("NovelSdk.ad.AdManager", "ignore preLoad because is requesting " + expireAt)
            return
        }
        // The full dp width is used here, without the 40 subtracted for page ads. The code id
        // comes from the app info, and exactly one ad is requested.
        val expectedWidth = DensityUtils.pxToDp(client.context, DensityUtils.screenWidth(client.context))
        val vfSlot = VfSlot.Builder()
            .setUserData(buildUserData(false))
            .setCodeId(Docker.getInstance().getAppInfo().getEndAdCodeId())
            .setAdCount(1)
            .setExpressViewAcceptedSize(expectedWidth, 0f)
            .build()
        // Only the first ad is used, and it joins mEndAds only after it renders. A failed render is
        // dropped.
        vfNative?.loadNtExpressVn(vfSlot, object : TTVfNative.NtExpressVfListener {
            override fun onError(code: Int, message: String) {
                NovelLog.error("NovelSdk.ad.AdEndLine", "AdEndLine loadNtExpressVn error $code , $message")
            }

            override fun onNtExpressVnLoad(ads: MutableList<TTNtExpressObject>?) {
                if (ads?.isNotEmpty() == true) {
                    val ad = ads[0]
                    ad.setExpressInteractionListener(object : TTNtExpressObject.ExpressNtInteractionListener {
                        override fun onClicked(view: View?, type: Int) {

                        }

                        override fun onShow(view: View?, type: Int) {

                        }

                        override fun onRenderFail(view: View?, msg: String?, code: Int) {

                        }

                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            // 添加广告view，没有render成功的情况下，忽略本广告
                            mEndAds.add(NtExpressAdHolder(ad))
                            NovelLog.debug("NovelSdk.ad.AdEndLine", "render success")
                        }
                    })
                    // The dislike callback, which hides the ad view, is attached only when the
                    // client's context is an Activity.
                    if (client.context is Activity) {
                        ad.setDislikeCallback(client.context as Activity, ExpressDislikeCallback(ad))
                    }
                    ad.render()
                }
            }
        })
    }

    /**
     * This loads by the bid payload from ad.getAdm() instead of a code id. It is the only request
     * that passes true to buildUserData. The first returned ad is wrapped with the given type, and
     * an empty or null result is reported as code -1.
     */
    override fun requestAd(ad: SatiAd, type: String, callback: AdEventListener) {
        val expectedWidth = DensityUtils.pxToDp(client.context, DensityUtils.screenWidth(client.context)) - 40f
        val vfSlot = VfSlot.Builder()
            .withBid(ad.getAdm())
            .setUserData(buildUserData(true))
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(expectedWidth, 0f)
            .build()
        vfNative?.loadNtExpressVn(vfSlot, object : TTVfNative.NtExpressVfListener {
            override fun onError(code: Int, message: String?) {
                callback.onAdCallback(code, message)
            }

            override fun onNtExpressVnLoad(ads: MutableList<TTNtExpressObject>?) {
                if (ads != null && ads.size > 0) {
                    val pageAd = ExpressPageAd(ads[0], type, client)
                    callback.onAdEvent(pageAd)
                    return
                }
                callback.onAdCallback(-1, "there is no ad return")
            }
        })
    }

    /**
     * 激励视频实例
     */
    var rewardVideo: TTRdVideoObject? = null

    /**
     * Receives every pre-page batch. adCount holds the count of the latest request for reporting.
     */
    private val preAdListener = object : TTVfNative.NtExpressVfListener {
        fun setAdCount(adCount: Int) {
            this.adCount = adCount
        }

        private var adCount = 0

        override fun onError(code: Int, message: String?) {
            mShowing = false
            reportAdDisplay(adCount, 0, false, "show_front")
        }

        // The busy flag is cleared on any load callback. A null list adds nothing and sends no
        // report, while a list reports the requested count against ads.size.
        override fun onNtExpressVnLoad(ads: MutableList<TTNtExpressObject>?) {
            mShowing = false
            if (ads != null) {
                ads.forEach {
                    val pageAd = ExpressPageAd(it, AdConfig.PRE_AD_TAG, client)
                    // Each ad is attached to the activity from the client's holder, which may be
                    // null when there is none.
                    pageAd.onAttach(ClientUtils.getActivityHolder(client)?.getActivity(), client)
                    mPreAds.add(pageAd)
                }
                reportAdDisplay(adCount, ads.size, true, "show_front")
            }
        }
    }

    /**
     * This matches preAdListener, but it clears mRequesting, tags ads with MID_AD_TAG, fills
     * mMidAds and reports under "show_middle".
     */
    private val midAdListener = object : TTVfNative.NtExpressVfListener {
        fun setAdCount(adCount: Int) {
            this.adCount = adCount
        }

        private var adCount = 0

        override fun onError(code: Int, message: String?) {
            mRequesting = false
            reportAdDisplay(adCount, 0, false, "show_middle")
        }

        override fun onNtExpressVnLoad(ads: MutableList<TTNtExpressObject>?) {
            mRequesting = false
            if (ads != null) {
                ads.forEach {
                    val pageAd = ExpressPageAd(it, AdConfig.MID_AD_TAG, client)
                    pageAd.onAttach(ClientUtils.getActivityHolder(client)?.getActivity(), client)
                    mMidAds.add(pageAd)
                }
                reportAdDisplay(adCount, ads.size, true, "show_middle")
            }
        }
    }

    /**
     * Set only when a banner renders, so it always names the last banner that reached the screen.
     */
    private var currentAd: TTNtExpressObject? = null

    /**
     * Destroys every tracked banner except currentAd and keeps that one in the list. Banners that
     * never rendered are therefore destroyed on the next showAd.
     */
    private fun releaseUnusedAds() {
        val newArray = ArrayList(expressAds)
        expressAds.clear()
        newArray.forEach { ad ->
            if (ad != currentAd) {
                ad.destroy()
            } else {
                expressAds.add(ad)
            }
        }
    }

    /**
     * The observer is held weakly, so a request still in flight does not keep it alive, and
     * callbacks are dropped once it is collected.
     */
    override fun showAd(observer: BannerAdListener2) {
        if (isDestroy()) {
            NovelLog.error("NovelSdk.ad.AdManager", "onNtExpressVnLoad req illegal because isDestroy")
            return
        }
        val wObserver: WeakReference<BannerAdListener2> = WeakReference<BannerAdListener2>(observer)
        // The banner height is 15% of the width, so a width of 360 gives 54.
        val expectedWidth = DensityUtils.pxToDp(client.context, DensityUtils.screenWidth(client.context))
        val vfSlot = VfSlot.Builder()
            .setAdCount(1) //请求广告数量为1到3条
            .setUserData(buildUserData(false))
            .setCodeId(bannerAdCodeId)
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(expectedWidth, expectedWidth * 0.15f)
            .build()
        vfNative?.loadBnExpressVb(vfSlot, object : TTVfNative.NtExpressVfListener {
            override fun onError(code: Int, message: String) {
                wObserver?.get()?.onRequestFailed(code, message)
            }

            override fun onNtExpressVnLoad(ads: List<TTNtExpressObject>?) {
                // This is checked again because the manager can be destroyed while the request is
                // pending.
                if (isDestroy()) {
                    NovelLog.error("NovelSdk.ad.AdManager", "onNtExpressVnLoad req callback illegal because isDestroy")
                    return
                }
                if (ads == null) {
                    NovelLog.error("NovelSdk.ad.AdManager", "onNativeExpressAdLoad is null")
                    wObserver?.get()?.onRequestFailed(-1, "onNativeExpressAdLoad is null")
                    return
                }
                if (ads.isEmpty()) {
                    NovelLog.error("NovelSdk.ad.AdManager", "onNativeExpressAdLoad is empty")
                    wObserver?.get()?.onRequestFailed(-1, "onNativeExpressAdLoad is empty")
                    return
                }

                // Old ads are released before the new one is added, so the new ad is never
                // destroyed here. The banner on screen (currentAd) survives until a later banner
                // renders and a further showAd releases it.
                releaseUnusedAds()
                expressAds.add(ads[0])

                // Choosing a dislike option is reported to the observer as onRenderFailed with the
                // chosen position and value.
                ads[0].setDislikeCallback(ClientUtils.getActivityHolder(client)?.getActivity(), object : DislikeCallbackAdapter() {
                    override fun onSelected(position: Int, value: String, enforce: Boolean) {
                        super.onSelected(position, value, enforce)
                        wObserver?.get()?.onRenderFailed(position, value)
                        NovelLog.info("NovelSdk.ad.AdManager", "onSelected $position $value $enforce")
                    }
                })

                ads[0].setExpressInteractionListener(object : TTNtExpressObject.ExpressNtInteractionListener {
                    override fun onClicked(view: View?, type: Int) {
                        NovelLog.info("NovelSdk.ad.AdManager", "banner ad is onAdClicked")
                        wObserver?.get()?.onAdClicked()
                    }

                    override fun onShow(view: View?, type: Int) {
                        NovelLog.info("NovelSdk.ad.AdManager", "banner ad is onAdShow")
                        wObserver?.get()?.onAdShown()
                    }

                    override fun onRenderFail(view: View?, msg: String, code: Int) {
                        NovelLog.error("NovelSdk.ad.AdManager", "onNativeExpressAdLoad $code onRenderFail:$msg")
                        wObserver?.get()?.onRequestFailed(code, "onNativeExpressAdLoad onRenderFail:$msg")
                    }

                    override fun onRenderSuccess(adView: View, w: Float, h: Float) {
                        NovelLog.info("NovelSdk.ad.AdManager", "banner ad is onRenderSuccess $w,$h")
                        wObserver?.get()?.onAdLoaded(adView, w, h)
                        // currentAd is updated only after the observer has the view, so a failed
                        // render leaves the previous banner as the one kept.
                        currentAd = ads[0]
                    }

                })
                //调用render()方法发起渲染，渲染结果在监听中返回
                ads[0].render()
            }
        })
    }

    /**
     * Stays null until init runs.
     */
    var vfNative: TTVfNative? = null

    /**
     * Holds 0 when no reward request is pending. Otherwise it holds the elapsedRealtime at which
     * the request started.
     */
    private var rewardStartAt = 0L

    fun startExcitingVideo(activity: Activity, videoListener: TTRdVideoObject.RdVrInteractionListener) {
        // A repeat call within 15 000 ms of a pending start is ignored. A start at 50 000 blocks a
        // call at 60 000, and once a callback resets the value to 0 the gate opens.
        if (rewardStartAt > 0 && SystemClock.elapsedRealtime() - rewardStartAt < 15 * 1000) {
            NovelLog.error("NovelSdk.ad.AdManager", "startExcitingVideo ignore because now requesting exciting ad")
            return
        }
        // Unlike the other slots, this one passes the screen size in raw pixels from DensityUtils.
        // The user id is the account name, which may be null.
        val vfSlot = VfSlot.Builder()
            .setSupportDeepLink(true)
            .setUserData(buildUserData(false))
            .setRewardName("免广告") //奖励的名称
            .setRewardAmount(1)
            .setCodeId(mExcitingAdCodeId)
            .setUserID(Docker.getInstance().account?.name)
            .setOrientation(1)
            .setExpressViewAcceptedSize(
                DensityUtils.screenWidth(client.context).toFloat(),
                DensityUtils.screenHeight(client.context).toFloat()
            )
            .build()
        val native = vfNative
        if (native == null) {
            NovelLog.error("NovelSdk.ad.AdManager", "startExcitingVideo but not native ad")
            return
        } else {
            NovelLog.debug("NovelSdk.ad.AdManager", "startExcitingVideo")
            // The timeout starts and rewardStartAt is stamped before loading. Every callback path
            // resets rewardStartAt to 0.
            startTimeout()
            // rewardStartAt is separate from the timestamp the pre-load and end-ad gates read.
            rewardStartAt = SystemClock.elapsedRealtime()
            native.loadRdVideoVr(vfSlot, object : RdVideoListenerAdapter() {
                override fun onError(code: Int, message: String?) {
                    // The toast and stopTimeout run only when the client's context is an Activity.
                    // rewardStartAt is reset on the callback thread in every case.
                    if (client.context is Activity) {
                        (client.context as Activity).runOnUiThread {
                            stopTimeout()
                            ToastHelper.showToast(client.context, "请求广告失败，请稍后重试：$code")
                        }
                    }
                    rewardStartAt = 0
                }

                // The loaded video is kept in rewardVideo and shown at once on the given
                // activity's UI thread, with the caller's listener attached first.
                override fun onRdVideoVrLoad(ad: TTRdVideoObject?) {
                    NovelLog.debug("NovelSdk.ad.AdManager", "onRewardVideoAdLoad")
                    rewardVideo = ad
                    activity.runOnUiThread {
                        stopTimeout()
                        rewardVideo?.setRdVrInteractionListener(videoListener)
                        rewardVideo?.showRdVideoVr(activity)
                    }
                    rewardStartAt = 0
                }

                override fun onRdVideoCached() {
                    NovelLog.debug("AdInspireLine", "onRewardVideoCached")
                    rewardStartAt = 0
                }

                // Both cached overloads reset rewardStartAt the same way.
                override fun onRdVideoCached(ad: TTRdVideoObject?) {
                    super.onRdVideoCached(ad)
                    NovelLog.debug("AdInspireLine", "onRewardVideoCached")
                    rewardStartAt = 0
                }
            })
        }
    }
}

/** The OPPO-channel ad manager under the name the ad lines and pages use. */
typealias VfAdManager = AdManager
