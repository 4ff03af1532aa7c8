/*
 * Relays every reader view event to a banner as a refresh call, holding both the banner and the
 * client only through weak references, so neither is kept alive by this listener.
 */
package com.bytedance.novel.proguard

import com.dragon.reader.lib.NovelReaderView
import java.lang.ref.WeakReference
import com.dragon.reader.lib.Observer

class BannerListener<T : Banner>(banner: T, client : ReaderClientWrapper) : Observer<NovelReaderView.ReaderViewEvent> {

    val bannerRef: WeakReference<T> = WeakReference<T>(banner)
    val clientRef : WeakReference<ReaderClientWrapper> = WeakReference(client)

    override fun onEvent(event: NovelReaderView.ReaderViewEvent) {
        // The banner is read once into a local, so it cannot be cleared between the null check and
        // the refresh call.
        val banner = bannerRef.get()
        if (banner != null) {
            banner.refresh()
        } else if (clientRef.get() != null) {
            //持有banner对象的page可能会被回收，banner无法再次收到回调
            //当client不为null时，可以取消掉本次监听
            clientRef.get()?.getEventCenter()?.unregister(this)
        }
    }

}
