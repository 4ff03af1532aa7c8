package com.bytedance.novel.pangolin.commercialize.oppo

import com.bykv.vk.openvk.TTRdVideoObject
import com.bykv.vk.openvk.TTVfNative

/**
 * Load callback of the OPPO-channel rewarded video; subclasses override the results they act on.
 */
abstract class RdVideoListenerAdapter : TTVfNative.RdVideoVfListener {
    override fun onError(code: Int, message: String?) {}

    override fun onRdVideoVrLoad(ad: TTRdVideoObject?) {}

    override fun onRdVideoCached() {}

    override fun onRdVideoCached(ad: TTRdVideoObject?) {}
}
