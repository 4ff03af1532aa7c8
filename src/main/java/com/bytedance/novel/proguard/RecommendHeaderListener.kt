/*
 * Reapplies the header line's theme on every reader view event, whatever its type. Line and client
 * are both held weakly, and once the line is collected the listener unregisters itself from the
 * client's event center.
 */
package com.bytedance.novel.proguard

import com.dragon.reader.lib.NovelReaderView
import java.lang.ref.WeakReference
import com.dragon.reader.lib.Observer

class RecommendHeaderListener(line: RecommendHeaderLine, client: ReaderClient) : Observer<NovelReaderView.ReaderViewEvent> {

    private val lineRef = WeakReference(line)
    private val clientRef = WeakReference(client)

    override fun onEvent(t: NovelReaderView.ReaderViewEvent) {
        val line = lineRef.get()
        if (line == null) {
            clientRef.get()?.eventCenter?.unregister(this)
            return
        }
        line.applyTheme()
    }
}
