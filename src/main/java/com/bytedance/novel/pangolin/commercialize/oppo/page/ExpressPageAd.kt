package com.bytedance.novel.pangolin.commercialize.oppo.page

import android.app.Activity
import android.os.SystemClock
import android.view.View
import com.bykv.vk.openvk.TTNtExpressObject
import com.bytedance.novel.pangolin.commercialize.oppo.DislikeCallbackAdapter
import com.bytedance.novel.proguard.AdEvent
import com.bytedance.novel.proguard.ReaderClientWrapper

/**
 * A reader page ad on the OPPO-channel ad core's express ad. Attaching it renders the ad; once
 * rendered its view is ready for the ad line. A disliked ad counts as used.
 */
class ExpressPageAd(private val ad: TTNtExpressObject, type: String, client: ReaderClientWrapper) :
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
            ad.setDislikeCallback(activity, object : DislikeCallbackAdapter() {
                override fun onSelected(position: Int, value: String, enforce: Boolean) {
                    setShown(true)
                    reportFeedback(position, value)
                }
            })
        }
        ad.setExpressInteractionListener(object : TTNtExpressObject.ExpressNtInteractionListener {
            override fun onClicked(view: View?, type: Int) {
                reportClick()
            }

            override fun onShow(view: View?, type: Int) {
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
