package com.bytedance.novel.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout

/**
 * The layer above the reader's pages (guides, the add-to-shelf bar): views are attached to and
 * removed from it.
 */
class CoverViewManager(private val activity: Activity, private val container: RelativeLayout) {
    fun attachView(view: View, params: RelativeLayout.LayoutParams) {
        if (view.parent === container) {
            return
        }
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        container.addView(view, params)
    }

    fun removeView(view: View) {
        container.removeView(view)
    }
}
