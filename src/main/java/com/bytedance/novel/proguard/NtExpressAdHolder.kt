/*
 * Holds a TTNtExpressObject so that destroy forwards to the object's own destroy.
 */
package com.bytedance.novel.proguard

import com.bykv.vk.openvk.TTNtExpressObject

class NtExpressAdHolder(val ad: TTNtExpressObject) : AdHolder() {
    override fun destroy() {
        ad.destroy()
    }
}
