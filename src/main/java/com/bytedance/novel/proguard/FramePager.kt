package com.bytedance.novel.proguard

/**
 * The reader's page pager: who listens to its scroll state and page selection.
 */
open class FramePager {
    interface OnPageChangeListener {
        fun onScrollStateChanged(state: Int)

        fun onPageSelected(nvt: NovelBaseLayout, position: Int)
    }

    private val listeners = ArrayList<OnPageChangeListener>()

    /** How pages turn (the reader config's page turn mode). */
    var pageTurnMode: Int = 0

    fun addOnPageChangeListener(listener: OnPageChangeListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeOnPageChangeListener(listener: OnPageChangeListener?) {
        listeners.remove(listener)
    }

    fun dispatchScrollState(state: Int) {
        ArrayList(listeners).forEach { it.onScrollStateChanged(state) }
    }
}
