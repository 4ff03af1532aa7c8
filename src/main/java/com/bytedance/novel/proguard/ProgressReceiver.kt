/*
 * Implemented by progress views that ReaderExceptionViewHandler re-themes on bind.
 */
package com.bytedance.novel.proguard

interface ProgressReceiver {

    fun setProgress(backgroundColor: Int)
}
