package com.bytedance.novel.reader.view.tips

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dragon.reader.lib.BaseReaderClient
import com.dragon.reader.lib.NovelReaderView

/**
 * The reader's tips layer, above the pages, tied to the reader and its cover layer.
 */
class TipsView(
    activity: Activity,
    val client: BaseReaderClient,
    val coverView: ViewGroup,
    val readerView: NovelReaderView
) : FrameLayout(activity)
