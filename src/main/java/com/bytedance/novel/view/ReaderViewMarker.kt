package com.bytedance.novel.view

/**
 * A presenter of a reader view; the view stops it when it goes away.
 */
interface ReaderViewMarker {
    fun stop()
}
