/*
 * Draws the entry line at the top of a page that offers a rewarded video in exchange for ad-free
 * reading. render attaches the inflated entry view and then, on the first call only, fills in its
 * text and click handler. The view stays hidden if the config hides entries or the ad manager's
 * controller is already active. Subclasses start the video in onEntranceClicked and keep
 * rewardGranted, errorCode and errorMessage up to date from their listener callbacks. When the
 * video closes, they pass those fields to onVideoCompleted, which grants ad-free time and
 * refreshes the reader.
 */
package com.bytedance.novel.proguard

import com.pelsavo.novel.pagereader.utils.NetworkUtils
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.R
import org.json.JSONObject
import com.dragon.reader.lib.BaseReaderClient
import com.dragon.reader.lib.AdLine
import com.dragon.reader.lib.LineArgs

abstract class BaseEncourageLine(clientWrapper: BaseReaderClient, excitingAd: NovelExcitingAd, private val rewardType: Int, private val topMargin: Int) : Banner, AdLine() {
    val tag = "NovelSdk.ad.BaseEncourageLine"
    /**
     * The view is inflated lazily, on the first getView or render call, and the same instance is
     * returned afterwards.
     */
    private val encourageView by lazy {
        inflateEncourageView()
    }
    var client: ReaderClient = clientWrapper as ReaderClient
        private set
    var adInfo: AdCounter? = null
    var topAd: NovelExcitingAd
        private set
    /**
     * Separates attaching, which happens on every render, from the one-time content setup.
     */
    private var rendered: Boolean = false
    /**
     * These three fields hold the latest verification result and are passed to onVideoCompleted
     * when the video closes; resetRewardState clears them before each new video.
     */
    var rewardGranted: Boolean = false
    var errorCode: Int = 0
    var errorMessage: String = "def"
    private val reportWrapper by lazy {
        BannerListener<BaseEncourageLine>(this, client)
    }
    init {
        this.topAd = excitingAd
    }

    private fun inflateEncourageView(): View {
        return View.inflate(client.context, R.layout.novel_header_encourage_view, null)
    }

    private fun reportShowTopEntry() {
        val reportProxy = Docker.getInstance().getReportProxy()
        val params = JSONObject()
        params.put("entry_name", "inspire")
        reportProxy.handleWithParams("show_top_entry", params)
    }

    private fun reportClickTopEntry() {
        val reportProxy = Docker.getInstance().getReportProxy()
        val params = JSONObject()
        params.put("entry_name", "inspire")
        reportProxy.handleWithParams("click_top_entry", params)
    }

    override fun getLineHeight(): Float {
        return client.context.resources.getDimension(R.dimen.novel_ad_encourage_entrance_height)
    }

    override fun getView(): View {
        return encourageView
    }

    fun resetRewardState() {
        rewardGranted = false
        errorCode = 0
        errorMessage = "def"
    }

    abstract fun onEntranceClicked()

    override fun render(args: LineArgs) {
        val layout = args.getLayout()
        // Page mode 3 subtracts 4dp from the top margin, and every other mode subtracts 6dp. The
        // offset only takes effect when new layout params are created.
        addViewToLayout(layout, getView(), (if (client.readerConfig.getPageMode() == 3) CoverChecker.dpToPx(client.context, 4f) else CoverChecker.dpToPx(client.context, 6f)).toInt())
        if (rendered) {
            return
        }
        rendered = true
        if (client.readerConfig.isEntranceHidden()) {
            getView().visibility = View.GONE
            return
        }
        // adInfo must already be set by the subclass's init block; a null value throws here.
        if (adInfo!!.isControllerActive()) {
            getView().visibility = View.GONE
            return
        }

        val textView = getView().findViewById<TextView>(R.id.tv_encourage_message)
        // Falls back to the bundled default message when the ad supplies no top-entry text.
        textView.text = if (TextUtils.isEmpty(topAd.topEntryTxt)) {
            client.context.getString(R.string.novel_encourage_message)
        } else {
            topAd.topEntryTxt
        }
        getView().findViewById<LinearLayout>(R.id.rll_encourage_button).setOnClickListener {
            onEntranceClicked()
            reportClickTopEntry()
        }

        // Applies the current theme's text colour right after setup; refresh can be called again
        // on theme changes.
        refresh()

    }

    override fun onAttach() {
        super.onAttach()
        // Attaching registers the report listener and logs a show event; onDetach unregisters that
        // same instance.
        client.getListenerRegistry().register(reportWrapper)
        reportShowTopEntry()
    }

    override fun onDetach() {
        super.onDetach()
        client.getListenerRegistry().unregister(reportWrapper)
    }

    override fun refresh() {
        val textView = getView().findViewById<TextView>(R.id.tv_encourage_message)
        textView.setTextColor(ThemeColors.resolveColor(ThemeState.theme, 1))

    }

    private fun addViewToLayout(layout: FrameLayout?, view: View?, offset: Int) {
        if (view != null && layout != null) {
            if (view.parent != layout) {
                ViewUtils.removeFromParent(view)
                val params = if (view.layoutParams is FrameLayout.LayoutParams) {
                    view.layoutParams as FrameLayout.LayoutParams
                } else {
                    FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // For example, a topMargin of 40px in page mode 3 gives 40 minus
                        // dpToPx(4). Reused params keep their earlier margin.
                        topMargin = this@BaseEncourageLine.topMargin - offset
                        NovelLog.debug("EncourageEntranceLine", "addLineViewOptional")
                    }
                }
                layout.addView(view, params)
                // Registers the report listener whenever the view is moved into a new layout, not
                // only on attach.
                client.getListenerRegistry().register(reportWrapper)
            }
        }
    }

    /**
     * Ad-free time is granted only when success is true and the network is reachable. Either way,
     * the completion is reported with code 0 for success and 1 otherwise.
     */
    fun onVideoCompleted(success: Boolean, errorCode: Int, errorMsg: String?) {
        NovelLog.debug(tag, "open exciting video completed $success code=$errorCode msg=$errorMsg")
        if (success) {
            if (NetworkUtils.isNetworkAvailable(client.context)) {
                topAd?.let {
                    NovelLog.debug(tag, "update free ad time ${it.freeDuration}")
                    // freeDuration is multiplied by 60, so 30 becomes 1800 before it is passed to
                    // the manager. The reader is then refreshed with this line's rewardType.
                    adInfo!!.notifyAdChanged(it.freeDuration * 60)
                    client.refreshReader(rewardType)
                }
            } else {
                NovelLog.error(tag, "saw the video but network is disable")
            }
            ReportUtil.reportCodeWithSource(client, "novel_sdk_exciting_ad_completed", 0, JSONObject())
        } else {
            ReportUtil.reportCodeWithSource(client, "novel_sdk_exciting_ad_completed", 1, JSONObject())
        }
    }

    /**
     * Shows a generic failure toast and reports the given code together with the message.
     */
    fun handleVideoError(errorCode: Int, errorMsg: String?) {
        NovelLog.error(tag, "open exciting video error:$errorCode msg=$errorMsg")
        ToastHelper.showToast(client.context, "获取失败，请稍后再试")
        val params = JSONObject()
                .put("msg", errorMsg)
        ReportUtil.reportCodeWithSource(client, "novel_sdk_exciting_ad", errorCode, params)
    }
}
