package com.bytedance.novel.pangolin.commercialize.main.page

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.bytedance.novel.pangolin.commercialize.main.DislikeSelectListener
import com.bytedance.novel.proguard.AdEvent
import com.bytedance.novel.proguard.ReaderClientWrapper
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * A reader page ad on the main ad SDK's express ad. Attaching it renders the ad; once rendered its
 * view is ready for the ad line. A disliked ad counts as used.
 */
class NativePageAd(private val ad: TTNativeExpressAd, type: String, client: ReaderClientWrapper) :
    AdEvent(type, client) {

    override fun shouldScale(): Boolean = true

    override fun getContentType(): String = "image"

    /** Releases the ad; the line then treats it as gone. */
    override fun refresh() {
        ad.destroy()
        setStatus(SHOWN)
    }

    override fun onAttach(activity: Activity?, client: ReaderClientWrapper) {
        if (activity != null) {
            ad.setDislikeCallback(activity, object : DislikeSelectListener() {
                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    setShown(true)
                    reportFeedback(position, value)
                }
            })
        }
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                reportClick()
            }

            override fun onAdShow(view: View?, type: Int) {
                setShowTime(SystemClock.elapsedRealtime())
                reportShow()
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {}

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                setAdView(view)
                setAdWidth(width)
                setAdHeight(height)
                setStatus(SUCCESS)
            }
        })
        ad.render()
    }
}
