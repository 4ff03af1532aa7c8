package com.bytedance.novel.pangolin.commercialize.main

import com.bytedance.sdk.openadsdk.TTAdDislike

/**
 * Dislike dialog callback of the reader's ads; subclasses override the choices they act on.
 */
open class DislikeSelectListener : TTAdDislike.DislikeInteractionCallback {
    override fun onSelected(position: Int, value: String, enforce: Boolean) {}

    override fun onCancel() {}

    override fun onShow() {}
}
