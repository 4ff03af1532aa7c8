/*
 * Drives a three-view paged reader frame that logs, reports and forwards each page it shows. Page
 * views are built once with the client's draw helper and background color. Each setCurrentData
 * call runs the base class first, then a FlowController fetched lazily from the client, then
 * reports a page-show code whose source marks covered, purchase or normal pages. Cancelling stops
 * any unfinished loading task after the base cleanup.
 */
package com.bytedance.novel.proguard

import android.content.Context
import com.bytedance.novel.base.FlowController
import com.dragon.reader.lib.PageChange
import org.json.JSONObject
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.PageArgs

internal class AudioMonitorNovelFrameController(var readerOpenMonitor: LaunchTimer)
    : FrameControllerBase() {
    private val tag = "AudioMonitorNovelFrameController"
    private lateinit var flowController: FlowController

    /**
     * Runs the base cancellation first, then cancels the current task only if it has not finished,
     * logging each cancel.
     */
    override fun cancelCurrentTask() {
        super.cancelCurrentTask()
        currentRunningTask?.let {
            if (!it.isFinished()) {
                it.cancel()
                NovelLog.error(tag, "cancel loading task")
            }
        }
    }

    override fun applyArgs(args: PageArgs) {
        super.applyArgs(args)
    }


    /**
     * Builds three page layouts, and each one gets the client's draw helper and the reader
     * background color before it is returned.
     */
    override fun createPageViews(context: Context): Array<NovelBaseLayout> {
        return Array<NovelBaseLayout>(3) {
            PageViewLayoutPlus(context)
        }.apply {
            for (i in 0..2) {
                this[i] = this[i].apply {
                    setDrawHelper(client.getDrawHelper())
                    setBackgroundColor(readerConfig.backgroundColor)
                }
            }
        }
    }

    override fun setCurrentData(pageData: AdjacentPage?, type: PageChange.Type?) {
        if (type == PageChange.Type.TYPE_PAGE_CHANGE) {
            pageData?.putExtra("reader_lib_source", 0)
        }
        // A null page, null text or a page with no elements dumps the calling stack to the debug
        // log, so the caller that set an empty page shows in the log.
        if (pageData?.text == null || pageData.elements.size == 0) {
            val stack = Thread.currentThread().stackTrace
            for (i in stack.indices) {
                NovelLog.debug("AudioMonitor", "${stack[i].className}.${stack[i].methodName}")
            }
        }
        NovelLog.debug("AudioMonitor", "[setCurrentData] $type # $pageData")
        super.setCurrentData(pageData, type)
        // FlowController is fetched from the client on the first call and reused after that, so
        // the client must provide that service by then.
        if (!::flowController.isInitialized) {
            flowController = client.getService(FlowController::class.java)
        }
        flowController.setCurrentData(pageData, type)
        if (pageData != null && pageData.elements.isNotEmpty()) {
            // The source is 1 when CoverChecker reports covered, which is checked first. It is 3
            // when any element is a PurchaseWebLine, and 0 otherwise. Null or empty pages report
            // -1 instead.
            var source = if (CoverChecker.isCovered(context)) {
                1
            } else if (pageData.elements.any {
                        it is PurchaseWebLine
                    }) {
                3
            } else {
                0
            }
            ReportUtil.reportCodeWithSource(client, "novel_sdk_show_page",
                    source, JSONObject().put("msg", "normal page"))
        } else {
            ReportUtil.reportCodeWithSource(client, "novel_sdk_show_page",
                    -1, JSONObject().put("msg", "empty page"))
        }
    }

    override fun createLoadingTask(data: AdjacentPage?): LoadingTask<PageResult<AdjacentPage>> {
        traceStack("createLoadingTask $data")
        return super.createLoadingTask(data)
    }

    fun traceStack(tag: String) {
        val stack = Thread.currentThread().stackTrace
        stack.forEach {
        }
    }

    fun loadChapter(chapterId: String) {
        loadChapterById(chapterId)
    }

    override fun onReset() {
        super.onReset()
    }
}
