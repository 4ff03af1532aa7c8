package com.bytedance.novel.pangolin.commercialize.oppo

import com.bykv.vk.openvk.TTVfDislike

/**
 * Dislike dialog callback of the OPPO-channel ads; subclasses override the choices they act on.
 */
open class DislikeCallbackAdapter : TTVfDislike.DislikeInteractionCallback {
    override fun onSelected(position: Int, value: String, enforce: Boolean) {}

    override fun onCancel() {}

    override fun onShow() {}
}
