package com.bytedance.novel.reader.page.view

/** The client page's view under the name the finished page uses: it shows a web page. */
typealias WebPageView = ReaderPageView
