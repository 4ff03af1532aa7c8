package com.bytedance.novel.reader.page.view

import com.dragon.reader.lib.AbsLine

/** A line that fills a whole page with a view of its own. */
open class PageView : AbsLine()
