package com.bytedance.novel.reader.page.view

/** A page that shows a PageView. */
interface PageViewListener
