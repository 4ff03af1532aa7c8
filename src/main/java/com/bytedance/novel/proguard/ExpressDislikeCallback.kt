/*
 * Hides the express ad's view by setting it to GONE when any dislike option is chosen, whatever
 * the position. onShow and onCancel do nothing.
 */
package com.bytedance.novel.proguard

import android.view.View
import com.bykv.vk.openvk.TTNtExpressObject
import com.bykv.vk.openvk.TTVfDislike

class ExpressDislikeCallback(val ad: TTNtExpressObject) : TTVfDislike.DislikeInteractionCallback {
    override fun onShow() {

    }

    override fun onSelected(position: Int, value: String?, enforce: Boolean) {
        ad.getExpressNtView().visibility = View.GONE
    }

    override fun onCancel() {
    }
}
