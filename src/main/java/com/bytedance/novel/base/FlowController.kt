package com.bytedance.novel.base

import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.PageChange

/**
 * Follows one reader's flow (a service of its client): the page the frame controller shows now and
 * how the reader came to it.
 */
class FlowController {
    var currentData: AdjacentPage? = null
        private set

    var changeType: PageChange.Type? = null
        private set

    fun setCurrentData(pageData: AdjacentPage?, type: PageChange.Type?) {
        currentData = pageData
        changeType = type
    }
}
