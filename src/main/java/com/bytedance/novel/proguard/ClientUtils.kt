package com.bytedance.novel.proguard

import com.bytedance.novel.base.BaseManager
import com.dragon.reader.lib.BaseReaderClient

/** The SDK's helpers on a reader client. */
object ClientUtils {
    /** The client's manager of the class; the client must be the SDK's ReaderClient. */
    fun <T : BaseManager> getManager(client: BaseReaderClient, cls: Class<T>): T =
        (client as ReaderClient).getManager(cls)
}
