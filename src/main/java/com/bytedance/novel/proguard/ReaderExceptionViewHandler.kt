/*
 * Chooses the loading and error views for reader pages and renders pages that may carry a purchase
 * web view. Loading and error views come from the Docker UI proxy, with the library's views as
 * fallback. render first re-themes the progress view and strips the container down to the purchase
 * web view. It then calls the library render on every path except while that web view is not yet
 * ready.
 */
package com.bytedance.novel.proguard

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.view.PurchaseWebView
import com.dragon.reader.lib.BaseReaderViewHandler
import com.dragon.reader.lib.RenderArgs

class ReaderExceptionViewHandler : BaseReaderViewHandler() {

    private val logTag = "NovelSdk.ReaderExceptionViewHandler"
    private val loadingDrawableId = R.drawable.icon_loading_black

    override fun getLoadingView(pageViewLayout: NovelBaseLayout?): View {
        // Falls back to the library view when the layout is null or the proxy yields no view.
        return pageViewLayout?.let {
            Docker.getInstance()?.uiProxy?.createView(pageViewLayout.context)
        } ?: super.getLoadingView(pageViewLayout)
    }

    override fun bindView(progressView: View?) {
        super.bindView(progressView)
        (progressView as? ProgressReceiver)?.let {
            val theme = ThemeState.theme
            it.setProgress(theme)
        }
    }

    override fun getErrorView(pageViewLayout: NovelBaseLayout?, throwable: Throwable): View {
        return pageViewLayout?.let {
            Docker.getInstance()?.uiProxy?.createOverlayView(pageViewLayout.context)?.apply {
                // Tapping the error view sends a local novel.retry broadcast instead of reloading
                // here.
                setOnClickListener(RetryClickListener(pageViewLayout))
            }
        } ?: super.getErrorView(pageViewLayout, throwable)
    }

    override fun render(args: RenderArgs) {
        val pageOwner = args.viewLayout
        var webView: PurchaseWebView? = null
        // The progress view is kept as a tag on the layout and is re-themed on every render.
        val progressView = pageOwner.getTag(R.id.reader_lib_progress_layout)
        if (progressView != null && progressView is View) {
            bindView(progressView)
        }

        val pageContainer = ClientUtils.asFrameLayout(pageOwner)
        val pageData = args.data
        fun pageViewInit(container: ViewGroup, viewList: List<View?>) {
            viewList.map {
                if (it != null) {
                    container.removeViewInLayout(it)
                }
            }
        }

        // only the first purchase line provides the web view
        (pageData?.lines?.firstOrNull { it is PurchaseWebLine } as? PurchaseWebLine)?.let {
            webView = it.showPurchaseView(pageContainer)
        }

        // With no purchase line the container is emptied; otherwise every child except the web
        // view is removed, so the web view stays attached.
        if (webView == null) {
            pageContainer.removeAllViews()
        } else {
            pageViewInit(pageContainer, List(pageContainer.childCount) { index ->
                pageContainer.getChildAt(index)
            }.filter {
                webView != it
            })
        }
        pageData ?: run {
            super.render(args)
            return
        }

        // An error throwable in the extras, or a page with no lines, falls through to the library
        // render at the end.
        pageData.getExtra("key_reader_error_throwable") ?: run {
            if (pageData.lines.isNotEmpty()) {
                when {
                    webView != null -> {
                        webView?.apply {
                            // When the web view's theme receiver is ready the page renders
                            // normally; otherwise showProgressUntilReady takes over and the
                            // library render is skipped.
                            if (createThemeReceiver()) {
                                NovelLog.debug(logTag, "top web is ready :${detailInfo?.title}")
                                super.render(args)
                                return
                            }
                            showProgressUntilReady(pageOwner, pageData)
                            return
                        } ?: return
                    }
                    else -> {
                        super.render(args)
                        return
                    }
                }
            }
        }
        super.render(args)
    }

    class RetryClickListener(private val pageViewLayout: NovelBaseLayout) : View.OnClickListener {

        override fun onClick(view: View?) {
            NovelLog.error("Error", "Retry")
            Intent("novel.retry").apply {
                LocalBroadcastManager.getInstance(pageViewLayout.context).sendBroadcast(this)
            }
        }
    }
}
