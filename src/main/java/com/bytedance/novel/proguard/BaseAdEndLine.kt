/*
 * Shows an ad view as a line at the end of a reader page. Each subclass supplies the view through
 * createView, usually by taking an ad from its manager. render builds that view once and then
 * attaches it to whatever FrameLayout the current LineArgs provides. While attaching, it scales
 * the view down and sets its top margin.
 */
package com.bytedance.novel.proguard

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.novel.pangolin.R
import com.dragon.reader.lib.BaseReaderClient
import com.dragon.reader.lib.AdLine
import com.dragon.reader.lib.LineArgs

abstract class BaseAdEndLine(clientWrapper: BaseReaderClient, private val topMargin: Int) : AdLine() {
    private var view: View? = null
    var client: ReaderClient
        private set
    var adInfo: AdCounter? = null

    companion object {
        private const val tag = "NovelSdk.ad.AdEndLine"
    }

    init {
        // The constructor argument must be a ReaderClient; any other BaseReaderClient fails this
        // cast with a ClassCastException.
        this.client = clientWrapper as ReaderClient
    }

    override fun getLineHeight(): Float {
        return client.context.getResources().getDimension(R.dimen.novel_page_end_ad_height)
    }

    override fun getView(): View? {
        return view
    }

    override fun render(args: LineArgs) {
        NovelLog.debug(tag, "BaseAdEndLine render")
        // The view is created only once and reused on later renders. If createView returned null,
        // the next render tries again.
        if (view == null) {
            view = createView()
        }
        view?.apply {
            val layout = args.getLayout()
            attachView(layout, this)
        }
    }

    abstract fun createView(): View?

    private fun attachView(layout: FrameLayout?, view: View?) {
        // When both are null there is nothing to do. A missing view with a layout present throws
        // instead.
        if (view == null && layout == null) {
            return
        } else if (view == null) {
            throw NullPointerException()
        } else if (view.parent != layout) {
            ViewUtils.removeFromParent(view)
            // The ratio shrinks the view by 40 units out of the converted width; for example, a
            // value of 360 gives (360 - 40) / 360 ≈ 0.89 on both axes.
            val maxHeight = CoverChecker.pxToDp(client.context, CoverChecker.screenWidth(client.context).toFloat())
            val ratio = (maxHeight - 40) / maxHeight
            view.scaleX = ratio
            view.scaleY = ratio
            // Existing FrameLayout params, including their gravity, are kept; only topMargin is
            // overwritten, on every reattach.
            val params = if (view.layoutParams is FrameLayout.LayoutParams) {
                view.layoutParams as FrameLayout.LayoutParams
            } else {
                FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                }
            }.apply {
                topMargin = this@BaseAdEndLine.topMargin
            }
            layout?.addView(view, params)
        }
    }

}
