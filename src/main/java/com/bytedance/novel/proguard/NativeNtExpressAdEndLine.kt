/*
 * End-of-page ad line whose view is the express view of an NtExpressAdHolder polled from
 * VfAdManager; any other holder type yields no view.
 */
package com.bytedance.novel.proguard

import android.view.View
import com.dragon.reader.lib.BaseReaderClient

class NativeNtExpressAdEndLine(clientWrapper: BaseReaderClient, topMargin: Int) : BaseAdEndLine(clientWrapper, topMargin) {
    init {
        adInfo = client.getManager(VfAdManager::class.java)
    }

    override fun createView(): View? {
        return (adInfo?.pollEndAd() as? NtExpressAdHolder)?.ad?.expressNtView
    }

}
