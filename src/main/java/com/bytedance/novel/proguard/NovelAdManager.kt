/*
 * Requests and holds native express, banner and reward video ads for one reader client through the
 * TTAdSdk loader created in init. Until init runs, adNative is null and every request is skipped.
 * Front, middle and end-of-chapter ads are collected into mPreAds, mMidAds and mEndAds. A banner
 * is handed to a weakly held listener, and a reward video is shown as soon as it loads. Front and
 * middle requests are throttled by flag-and-timestamp pairs that their shared listeners clear, and
 * reward requests by rewardRequestAt. Banners are tracked in expressAds so that old ones can be
 * destroyed while the one on screen is kept.
 */
package com.bytedance.novel.proguard

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.bytedance.novel.ad.AdConfig
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.commercialize.main.DislikeSelectListener
import com.bytedance.novel.pangolin.commercialize.main.RewardAdListener
import com.bytedance.novel.pangolin.commercialize.main.page.NativePageAd
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import java.lang.ref.WeakReference

class NovelAdManager : AdCounter() {

    override fun init() {
        controller = FreeAdMonitor(client.context)
        // adNative is only assigned here, so any load call made before init silently sends
        // nothing; showAd and startExcitingVideo log an error in that case.
        adNative = TTAdSdk.getAdManager().createAdNative(client.context)
    }

    /**
     * Holds the most recently loaded reward video; each successful reward load overwrites it, and
     * nothing here clears it.
     */
    var rewardAd: TTRewardVideoAd? = null
    private var adNative: TTAdNative? = null
    /**
     * The banner that last rendered successfully in showAd; destroyUnusedAds spares it.
     */
    private var lastExpressAd: TTNativeExpressAd? = null
    /**
     * Elapsed-realtime millis of the pending reward request, or 0 when none is pending.
     */
    private var rewardRequestAt = 0L
    /**
     * Banners loaded by showAd that have not been destroyed yet; onDestroy and destroyUnusedAds
     * are the only places that destroy them.
     */
    private val expressAds = ArrayList<TTNativeExpressAd>()

    override fun onDestroy() {
        super.onDestroy()
        val expressAdsCopy = ArrayList(expressAds)
        //先要保证每个广告都被摧毁，再清空集合
        expressAdsCopy.forEach { it.destroy() }
        expressAds.clear()
    }

    /**
     * There is one listener per kind, reused across requests. setAdIndex overwrites its count
     * before each load, so a reply is reported with the count of the latest request.
     */
    private val middleListener = MiddleAdListener()
    private val frontListener = FrontAdListener()

    override fun loadPreAds(count: Int) {
        // mShowing and expireAt act as an in-flight lock. A request made within 60000 ms of the
        // last one is skipped, but a reply that never comes stops blocking after a minute. For
        // example, a request at 10000 ms blocks new ones until 70000 ms.
        if (mShowing && expireAt + 60000 > SystemClock.elapsedRealtime()) {
            //上一次请求未返回且未超过一分钟时不重复请求
            NovelLog.info(TAG, "ignore preLoad because is requesting $expireAt")
            return
        }
        // The width is the screen width fitted to dp, less 40. For example, a fitWidth of 1080 gives
        // 1040f.
        val usableWidthPx = (CoverChecker.fitWidth(
            client.context,
            CoverChecker.screenWidth(client.context)
        ) - 40).toFloat()
        AdSlot.Builder()
            .setUserData(buildUserData(false))
            .setAdCount(count)
            .setCodeId(
                mPreAdCodeId
            )
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(usableWidthPx, 0f)//期望模版广告view的size
            .build().let {
                // The lock is set only after the load call is made and only when adNative exists,
                // so without init no request goes out and the lock stays clear.
                adNative?.apply {
                    // The requested ad count doubles as the index that FrontAdListener reports.
                    frontListener.setAdIndex(count)
                    loadNativeExpressAd(it, frontListener)
                    mShowing = true
                    expireAt = SystemClock.elapsedRealtime()
                }
            }
    }

    /**
     * Loads one end-of-chapter ad at the full fitted width, with no 40 dp margin. It checks
     * mShowing and expireAt but never sets them, so it waits only on an in-flight front request.
     */
    override fun loadEndAds(count: Int) {
        if (mShowing && expireAt + 60000 > SystemClock.elapsedRealtime()) {
            //上一次请求未返回且未超过一分钟时不重复请求
            NovelLog.info(TAG, "ignore preLoad because is requesting $expireAt")
            return
        }
        val usableWidthPx =
            CoverChecker.fitWidth(client.context, CoverChecker.screenWidth(client.context))
                .toFloat()
        AdSlot.Builder()
            .setUserData(buildUserData(false))
            .setCodeId(
                Docker.getInstance().appInfo.endAdCodeId
            ) //广告位id
            .setAdCount(1)
            .setExpressViewAcceptedSize(usableWidthPx, 0f)//期望模版广告view的size
            .build().let {
                adNative?.apply {
                    // Each call gets its own anonymous listener, so end ads are never passed to
                    // reportAdDisplay, and errors are only logged.
                    loadNativeExpressAd(it, object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, message: String) {
                            NovelLog.error("NovelSdk.ad.AdEndLine", "AdEndLine loadNativeExpressAd error $code , $message")
                        }

                        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                            // A null or empty result is dropped without any report; only the first
                            // ad is set up and rendered.
                            if (ads != null && ads.size > 0) {
                                val ad = ads[0]
                                ad.setExpressInteractionListener(object :
                                    TTNativeExpressAd.ExpressAdInteractionListener {
                                    override fun onAdClicked(view: View?, type: Int) {}

                                    override fun onAdShow(view: View?, type: Int) {}

                                    override fun onRenderFail(
                                        view: View?,
                                        msg: String?,
                                        code: Int
                                    ) {
                                    }

                                    override fun onRenderSuccess(
                                        view: View, width: Float,
                                        height: Float
                                    ) {
                                        // The holder joins mEndAds only after render succeeds, so
                                        // an ad whose render fails never reaches the
                                        // end-of-chapter list.
                                        mEndAds.add(NativeExpressAdHolder(ad))
                                        NovelLog.debug("NovelSdk.ad.AdEndLine", "render success")
                                    }
                                })
                                // The dislike callback is set only when the client's context is an
                                // Activity; otherwise this ad's view is never hidden by a dislike
                                // choice.
                                val act = client.context
                                if (act is Activity) {
                                    ad.setDislikeCallback(act, DislikeCallback(ad))
                                }
                                // render() comes after both listeners are set, so the render
                                // result reaches the listener above.
                                ad.render()
                            }
                        }
                    })
                }
            }
    }

    /**
     * Loads a bidding ad from the payload in ad.getAdm(), with no code id or count, and wraps the
     * first result as a NativePageAd tagged with type. It takes no lock, and every failure goes to
     * callback, including an empty or null result reported as code -1.
     */
    override fun requestAd(
        ad: SatiAd,
        type: String,
        callback: AdEventListener
    ) {
        val usableWidthPx = (CoverChecker.fitWidth(client.context, CoverChecker.screenWidth(client.context)) - 40).toFloat()
        AdSlot.Builder()
            .withBid(ad.getAdm())
            .setUserData(buildUserData(true))
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(usableWidthPx, 0f)//期望模版广告view的size
            .build().let {
                adNative?.apply {
                    loadNativeExpressAd(it, object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, message: String?) {
                            callback.onAdCallback(code, message)
                        }

                        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                            if (ads != null && ads.size > 0) {
                                val pageAd = NativePageAd(ads[0], type, client)
                                callback.onAdEvent(pageAd)
                            } else {
                                callback.onAdCallback(-1, "there is no ad return")
                            }
                        }
                    })
                }
            }
    }

    /**
     * Requests one banner whose expected height is 15% of the fitted width; for example, a width
     * of 1080 asks for a 1080 by 162 view. The listener is held weakly, so if the caller is
     * collected, the load still completes but no events are delivered.
     */
    override fun showAd(listener: BannerAdListener2) {
        // The destroyed state is checked both here and again in the load callback, because
        // destruction can happen while the request is in flight.
        if (isDestroy()) {
            NovelLog.error(TAG, "onNativeExpressAdLoad req illegal because isDestroy")
            return
        }
        val listenerRef = WeakReference(listener)
        val usableWidthPx =
            CoverChecker.fitWidth(client.context, CoverChecker.screenWidth(client.context))
        AdSlot.Builder()
            .setUserData(buildUserData(false))
            .setCodeId(
                bannerAdCodeId
            )
            .setAdCount(1)
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(usableWidthPx.toFloat(), usableWidthPx * 0.15f)
            .build().let {
                // loadBannerExpressAd returns Unit, which is not null, so the elvis branch logs
                // only when adNative is null.
                adNative?.run {
                    NovelLog.info(TAG, "onNativeExpressAdLoad is running")
                    loadBannerExpressAd(it, object : TTAdNative.NativeExpressAdListener {
                        override fun onError(code: Int, msg: String) {
                            NovelLog.error(TAG, "onNativeExpressAdLoad $code error:$msg")
                            listenerRef.get()?.onRequestFailed(code, "onNativeExpressAdLoad error:$msg")
                        }

                        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                            if (isDestroy()) {
                                NovelLog.error(TAG, "onNativeExpressAdLoad req callback illegal because isDestroy")
                                return
                            }
                            if (ads == null) {
                                NovelLog.error(TAG, "onNativeExpressAdLoad is null")
                                listenerRef.get()?.onRequestFailed(-1, "onNativeExpressAdLoad is null")
                                return
                            }
                            if (ads.size <= 0) {
                                NovelLog.error(TAG, "onNativeExpressAdLoad is empty")
                                listenerRef.get()?.onRequestFailed(-1, "onNativeExpressAdLoad is empty")
                                return
                            }
                            // Older banners are destroyed before the new one is tracked. Only
                            // lastExpressAd survives, so expressAds ends up holding at most that
                            // ad and the new one.
                            destroyUnusedAds()
                            expressAds.add(ads[0])
                            // The activity may be null when no holder or activity is found. A
                            // dislike selection is passed to the listener as a render failure,
                            // carrying the option's position and text.
                            ads[0].setDislikeCallback(ClientUtils.getActivityHolder(client)?.getActivity(),
                                object : DislikeSelectListener() {
                                    override fun onSelected(
                                        position: Int,
                                        p1: String,
                                        p2: Boolean
                                    ) {
                                        super.onSelected(position, p1, p2)
                                        listenerRef.get()?.onRenderFailed(position, p1)
                                    }
                                }
                            )
                            ads[0].setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                                override fun onAdClicked(view: View?, type: Int) {
                                    NovelLog.info(TAG, "banner ad is onAdClicked")
                                    listenerRef.get()?.onAdClicked()
                                }

                                override fun onAdShow(view: View?, type: Int) {
                                    NovelLog.info(TAG, "banner ad is onAdShow")
                                    listenerRef.get()?.onAdShown()
                                }

                                override fun onRenderFail(
                                    view: View?,
                                    msg: String,
                                    code: Int
                                ) {
                                    NovelLog.error(TAG, "onNativeExpressAdLoad $code onRenderFail:$msg")
                                    listenerRef.get()?.onRequestFailed(code, "onNativeExpressAdLoad onRenderFail:$msg")
                                }

                                override fun onRenderSuccess(
                                    adView: View,
                                    width: Float,
                                    height: Float
                                ) {
                                    NovelLog.info(TAG, "banner ad is onRenderSuccess $width,$height")
                                    listenerRef.get()?.onAdLoaded(adView, width, height)
                                    // lastExpressAd moves only after a successful render. A banner
                                    // that fails to render is therefore destroyed by the next
                                    // showAd, while the one still on screen is kept.
                                    lastExpressAd = ads[0]
                                }
                            })
                            // Rendering starts only after the dislike and interaction listeners
                            // are in place, so render success or failure reaches the listener.
                            ads[0].render()
                        }
                    })
                } ?: NovelLog.error(TAG, "loadBannerAd error: ttAdNative = null")
            }
    }

    /**
     * Middle ads use their own lock pair, mRequesting and loadedAt, so a middle request and a
     * front request can be in flight at the same time.
     */
    override fun loadMidAds(count: Int) {
        // For example, a request at 5000 ms blocks further middle loads until 65000 ms, unless
        // MiddleAdListener clears mRequesting first.
        if (mRequesting && loadedAt + 60000 > SystemClock.elapsedRealtime()) {
            //上一次请求未返回且未超过一分钟时不重复请求
            NovelLog.info(TAG, "ignore preLoad because is requesting $loadedAt")
            return
        }

        // Like the front loader, this subtracts 40 from the fitted width, here as an Int converted
        // only when passed to the slot.
        val usableWidthPx =
            CoverChecker.fitWidth(
                client.context,
                CoverChecker.screenWidth(client.context)
            ) - 40
        AdSlot.Builder()
            .setUserData(buildUserData(false))
            .setCodeId(
                mMidAdCodeId
            ) //广告位id
            .setAdCount(count)
            .setImageAcceptedSize(0, 0)
            .setExpressViewAcceptedSize(usableWidthPx.toFloat(), 0f)//期望模版广告view的size
            .build().let {
                adNative?.apply {
                    // The count is recorded as the index that MiddleAdListener reports, before the
                    // request goes out.
                    middleListener.setAdIndex(count)
                    loadNativeExpressAd(it, middleListener)
                    mRequesting = true
                    loadedAt = SystemClock.elapsedRealtime()
                }
            }
    }

    /**
     * Loads a vertical reward video sized to the raw screen width and height, then shows it on act
     * with listener attached as soon as it loads. A rewardRequestAt of 0 means nothing is pending,
     * so the first call always proceeds.
     */
    fun startExcitingVideo(act: Activity, listener: TTRewardVideoAd.RewardAdInteractionListener) {
        // For example, with a request at 20000 ms, a call at 30000 ms is ignored because 10000 <
        // 15000. A call at 36000 ms goes ahead even if no reply has arrived.
        if (rewardRequestAt > 0 && SystemClock.elapsedRealtime() - rewardRequestAt < 15000) {
            NovelLog.error(TAG, "startExcitingVideo ignore because now requesting exciting ad")

            return
        }
        AdSlot.Builder()
            .setSupportDeepLink(true)
            .setRewardName("免广告") //奖励的名称
            .setUserData(buildUserData(false))
            .setRewardAmount(1)  //奖励的数量
            .setCodeId(mExcitingAdCodeId)
            .setUserID(Docker.getInstance().account?.name)//用户id
            .setOrientation(TTAdConstant.VERTICAL) //设置横竖屏
            .setExpressViewAcceptedSize(
                CoverChecker.screenWidth(client.context).toFloat(),
                CoverChecker.screenHeight(client.context).toFloat()
            )
            .build().let {
                adNative?.apply {
                    NovelLog.debug(TAG, "startExcitingVideo")
                    // startTimeout is matched by stopTimeout only in onError and
                    // onRewardVideoAdLoad; the cached callbacks do not stop it.
                    startTimeout()
                    // rewardRequestAt is kept apart from the front-ad lock time, and every reward
                    // outcome below resets it to 0.
                    rewardRequestAt = SystemClock.elapsedRealtime()
                    loadRewardVideoAd(it,
                        object : RewardAdListener() {
                            override fun onError(code: Int, s: String?) {
                                (client.context as? Activity)?.runOnUiThread {
                                    stopTimeout()
                                    ToastHelper.showToast(client.context, "请求广告失败，请稍后重试：$code")

                                }
                                // The reset happens at once on the callback thread, not inside the
                                // UI runnable, so a retry is allowed even before the toast
                                // appears.
                                rewardRequestAt = 0L
                            }

                            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                                NovelLog.debug(TAG, "onRewardVideoAdLoad")
                                rewardAd = ad
                                // Showing runs on act's UI thread using the rewardAd field; a null
                                // loaded ad is skipped by the safe calls.
                                act.runOnUiThread {
                                    stopTimeout()
                                    rewardAd?.setRewardAdInteractionListener(listener)
                                    rewardAd?.showRewardVideoAd(act)
                                }
                                rewardRequestAt = 0L
                            }

                            // Both cached overloads only log and reset the pending time; neither
                            // shows the ad.
                            override fun onRewardVideoCached() {
                                NovelLog.debug("AdInspireLine", "onRewardVideoCached")
                                rewardRequestAt = 0L

                            }

                            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                                // Only this overload also calls the parent RewardAdListener.
                                super.onRewardVideoCached(ad)
                                NovelLog.debug("AdInspireLine", "onRewardVideoCached")
                                rewardRequestAt = 0L
                            }
                        }
                    )
                } ?: NovelLog.error(TAG, "startExcitingVideo but not native ad")
            }
    }

    /**
     * Destroys every tracked banner except lastExpressAd and rebuilds expressAds with only that
     * one. If lastExpressAd is null, every banner is destroyed and the list ends up empty.
     */
    private fun destroyUnusedAds() {
        val expressAdsCopy = ArrayList(expressAds)
        // The list is emptied before the loop, so only the kept ad is added back.
        expressAds.clear()
        //保证当前使用的Native广告不被销毁
        expressAdsCopy.forEach {
            if (it != lastExpressAd) {
                it.destroy()
            } else {
                expressAds.add(it)
            }
        }
    }

    /**
     * Shared listener for loadPreAds. It clears mShowing on any response, so the lock lasts only
     * until a reply arrives.
     */
    inner class FrontAdListener : TTAdNative.NativeExpressAdListener {
        /**
         * Stays 0 until setAdIndex is called before the first load.
         */
        private var adIndex = 0
        fun setAdIndex(index: Int) {
            adIndex = index
        }

        override fun onError(code: Int, msg: String?) {
            mShowing = false
            // A failed request is reported as zero ads shown with a false flag, using the count of
            // the latest request.
            reportAdDisplay(adIndex, 0, false, "show_front")
        }

        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
            mShowing = false
            ads?.forEach {
                // Each ad is attached to the current activity, which may be null, before it joins
                // mPreAds.
                NativePageAd(it, AdConfig.PRE_AD_TAG, client).apply {
                    onAttach(ClientUtils.getActivityHolder(client)?.getActivity(), client)
                    mPreAds.add(this)
                }
            }
            // A null list clears the lock but reports nothing; an empty list reports success with
            // 0 ads.
            ads?.let { list ->
                reportAdDisplay(adIndex, list.size, true, "show_front")
            }
        }
    }

    /**
     * Same flow as FrontAdListener for middle ads, using mRequesting and mMidAds.
     */
    inner class MiddleAdListener : TTAdNative.NativeExpressAdListener {
        private var adIndex = 0
        fun setAdIndex(index: Int) {
            adIndex = index
        }

        override fun onError(code: Int, msg: String?) {
            mRequesting = false
            reportAdDisplay(adIndex, 0, false, "show_middle")
        }

        override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
            // Clearing the flag first releases the middle lock on any reply, before the ads are
            // processed.
            mRequesting = false

            ads?.forEach {
                NativePageAd(it, AdConfig.MID_AD_TAG, client).apply {
                    onAttach(ClientUtils.getActivityHolder(client)?.getActivity(), client)
                    mMidAds.add(this)
                }
            }
            // As with front ads, a null list gives no report and an empty one reports success with
            // 0 ads.
            ads?.let { list ->
                reportAdDisplay(adIndex, list.size, true, "show_middle")
            }
        }
    }

    companion object {
        /**
         * Shared log tag for this manager's messages; the end-ad and reward-cache paths log under
         * their own tags instead.
         */
        private const val TAG = "NovelSdk.ad.AdManager"
    }
}
