/*
 * End-of-page ad line whose view is the express view of a NativeExpressAdHolder polled from
 * NovelAdManager; any other holder type yields no view.
 */
package com.bytedance.novel.proguard

import android.view.View
import com.dragon.reader.lib.BaseReaderClient

class NativeExpressAdEndLine(clientWrapper: BaseReaderClient, topMargin: Int) : BaseAdEndLine(clientWrapper, topMargin) {
    init {
        adInfo = client.getManager(NovelAdManager::class.java)
    }

    override fun createView(): View? {
        return (adInfo?.pollEndAd() as? NativeExpressAdHolder)?.ad?.expressAdView
    }

}
