package com.bytedance.novel.proguard

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.novel.base.BaseManager
import com.dragon.reader.lib.BaseReaderClient

/** The SDK's helpers on a reader client. */
object ClientUtils {
    /** The client's manager of the class; the client must be the SDK's ReaderClient. */
    fun <T : BaseManager> getManager(client: BaseReaderClient, cls: Class<T>): T =
        (client as ReaderClient).getManager(cls)

    /** The view the client's pages show in, if it is still there. */
    fun getReaderView(client: BaseReaderClient) = (client as ReaderClient).getReaderView()

    /** The activity the client's reader view sits in, as the pages' holder; null once it is gone. */
    fun getActivityHolder(client: BaseReaderClient): ReaderPage2? {
        val activity = getReaderView(client)?.context as? Activity ?: return null
        return object : ReaderPage2 {
            override fun getActivity(): Activity = activity
        }
    }

    /** The page slot as the frame its views are laid out in. */
    fun asFrameLayout(layout: NovelBaseLayout): FrameLayout = layout
}
