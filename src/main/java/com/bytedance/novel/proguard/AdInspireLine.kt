/*
 * Shows an in-reader line that offers a rewarded video in exchange for a period without ads, and
 * tracks that period through freeAdTimer. Binding attaches the inflated view to the page container
 * and does one-time setup; showing and hiding register or unregister the event sender and start or
 * stop a 10-second refresh loop. The refresh picks one of three states from getAdStatus, and in
 * states 1 and 2 it posts a delayed message whose handler refreshes again. A click in state 0 asks
 * the subclass for a video, whose outcome returns through onExcitingVideoResult or
 * onExcitingVideoError. Those paths, plus the show, click and purchase methods, send JSON events
 * through ReportManager.
 */
package com.bytedance.novel.proguard

import com.pelsavo.novel.pagereader.utils.NetworkUtils
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.novel.NovelDebugFlags
import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.data.storage.NovelInfoStorage
import com.bytedance.novel.data.storage.getStorageImpl
import com.bytedance.novel.pangolin.R
import org.json.JSONObject
import com.dragon.reader.lib.BaseReaderClient
import com.dragon.reader.lib.AdLine
import com.dragon.reader.lib.LineArgs

abstract class AdInspireLine(clientWrapper: BaseReaderClient, chapter: NovelChapterDetailInfo, excitingAd: NovelExcitingAd, adPosition: Int) : AdLine(), View.OnClickListener, Banner {
    /**
     * adVideoPlaying, errorCode and source are only written here by reset(), which puts them back
     * to false, 0 and "def".
     */
    var adVideoPlaying = false
    var errorCode = 0
    var excitingAd: NovelExcitingAd? = null
        private set
    /**
     * Must be set before any refresh or status check, because getAdStatus and refreshView
     * dereference it with !! and throw if it is null.
     */
    var freeAdTimer: AdCounter? = null
    private var initialized: Boolean = false
    var source = "def"

    val client: ReaderClient

    private var chapter: NovelChapterDetailInfo? = null
    private var adPosition = 0
    /**
     * Built on first use; the same instance is registered and unregistered on the client event
     * bus, so unregistering removes exactly what was registered.
     */
    private val eventSender: BannerListener<AdInspireLine> by lazy {
        newEventSender()
    }
    /**
     * Inflated with a null root, so the view has no layout params until attachToContainer first
     * adds it. This is what sends the first attach into the margin-computing branch.
     */
    private val lineView: View by lazy {
        createLineView()
    }
    private val reporter: ReportManager? by lazy {
        newReporter()
    }
    val tag = "NovelSdk.ad.AdInspireLine"
    /**
     * Bound to the main looper so refreshView always touches views on the UI thread. Each message
     * re-runs refreshView, which posts the next message while the privilege is active, giving a
     * refresh every 10 seconds.
     */
    private val countdownHandler: Handler = Handler(Looper.getMainLooper(), object : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            NovelLog.debug(tag, "countdown run")
            refreshView()
            return true
        }
    })

    companion object {}

    init {
        // The cast throws ClassCastException if the wrapper is not a ReaderClient, so construction
        // fails early rather than at the first client call.
        this.client = clientWrapper as ReaderClient
        this.chapter = chapter
        this.excitingAd = excitingAd
        this.adPosition = adPosition
    }

    private fun newEventSender(): BannerListener<AdInspireLine> {
        return BannerListener(this, client)
    }

    private fun newReporter(): ReportManager? {
        return client.getManager(ReportManager::class.java)
    }

    private fun createLineView(): View {
        return View.inflate(client.context, R.layout.novel_inspire_ad_line_view, null)
    }

    override fun getContentView(): View {
        return lineView
    }

    /**
     * The line reserves a fixed height taken from a dimension resource, independent of the
     * inflated view's measured size.
     */
    override fun getHeight(): Float {
        return client.context.resources.getDimension(R.dimen.novel_ad_inspire_line_view_height)
    }

    override fun onShow() {
        super.onShow()
        refreshView()
        // Paired with the unregister in onHide so the sender only receives events while the line
        // is on screen.
        client.eventBus.register(eventSender)
    }

    override fun onHide() {
        super.onHide()
        client.eventBus.unregister(eventSender)
        // Removing pending messages stops the refresh loop, so a hidden line no longer refreshes
        // its views.
        scheduleCountDown(false)
    }

    fun refreshView() {
        val tip = contentView.findViewById<TextView>(R.id.novel_inspire_ad_tip)
        val countDown = contentView.findViewById<TextView>(R.id.novel_inspire_ad_tip_count_down)
        val adContainer = contentView.findViewById<FrameLayout>(R.id.novel_inspire_ad_container)
        // State 0 shows the offer and stops the loop, state 1 hides the whole line but keeps
        // polling so it reappears once the privilege drops under ten minutes, and state 2 shows
        // the remaining-minutes text.
        when (getAdStatus()) {
            0 -> {
                contentView.visibility = View.VISIBLE
                adContainer.visibility = View.VISIBLE
                countDown.visibility = View.GONE
                // An empty or null ad message falls back to the built-in default text; onBind uses
                // the same rule.
                val content = if (TextUtils.isEmpty(excitingAd?.message)) "看15秒视频，可以免广告" else excitingAd?.message
                tip.text = content
                scheduleCountDown(false)
            }
            1 -> {
                contentView.visibility = View.GONE
                scheduleCountDown(true)
            }
            2 -> {
                contentView.visibility = View.VISIBLE
                adContainer.visibility = View.GONE
                countDown.visibility = View.VISIBLE
                val now = SystemClock.elapsedRealtime()
                // getControllerTime is treated as an elapsedRealtime deadline. Whole minutes are
                // truncated, then 1 is added: 150000 ms left gives 2 + 1 = 3, and 30000 ms gives 0
                // + 1 = 1. An overdue deadline, such as -90000 ms, gives 0, which the next line
                // displays as 1.
                val left = (freeAdTimer?.getControllerTime()!! - now) / (60L * 1000) + 1L
                countDown.text = "无广告畅读权益，还剩${if (left > 0L) left else 1L}分钟"
                countDown.setTextColor(ThemeColors.resolveColor(ThemeState.theme, 1, 0.3f))
                scheduleCountDown(true)
            }
        }
    }

    // 0: free-ad privilege not active, 1: active, 2: active with less than ten minutes left
    fun getAdStatus(): Int {
        // Both timer calls use !!, so a null freeAdTimer throws here. The ten-minute threshold is
        // 600000 ms compared against the remaining time.
        if (freeAdTimer?.isControllerActive()!!) {
            if (freeAdTimer?.getControllerTime()!! - SystemClock.elapsedRealtime() < (10L * 60 * 1000)) {
                return 2
            }
            return 1
        }
        return 0
    }

    abstract fun requestExcitingVideo()

    override fun onClick(v: View?) {
        // Clicks do nothing while any free-ad state is active, so a second video cannot be started
        // during the privilege.
        if (getAdStatus() != 0) {
            NovelLog.debug(tag, "click exciting video but now is free ad status")
            return
        }
        NovelLog.debug(tag, "click exciting video enter")
        // With debug flags on, the video is skipped and a success is simulated directly, still
        // going through the normal result path and reports.
        if (NovelDebugFlags.isEnabled()) {
            onExcitingVideoResult(true, 0, "success")
        } else {
            requestExcitingVideo()
        }
    }

    fun reset() {
        adVideoPlaying = false
        errorCode = 0
        source = "def"
    }

    /**
     * On success, the privilege is only extended when the network is available and excitingAd is
     * set. freeDuration is multiplied by 60 before it reaches the timer, so 30 is passed as 1800.
     * The reader is then refreshed at adPosition.
     */
    fun onExcitingVideoResult(result: Boolean, code: Int, msg: String) {
        NovelLog.debug(tag, "open exciting video completed $result code=$code msg=$msg")
        if (result) {
            val ad = excitingAd
            if (NetworkUtils.isNetworkAvailable(client.context)) {
                if (ad != null) {
                    NovelLog.debug(tag, "update free ad time ${ad.freeDuration}")
                    freeAdTimer!!.notifyAdChanged(ad.freeDuration * 60)
                    client.refreshReader(adPosition)
                }
            } else {
                NovelLog.error(tag, "saw the video but network is disable")
            }

            // The completion event is sent with code 0 on success and 1 on failure, whether or not
            // the timer was updated.
            ReportUtil.reportCodeWithSource(client, "novel_sdk_exciting_ad_completed", 0, JSONObject())
        } else {
            ReportUtil.reportCodeWithSource(client, "novel_sdk_exciting_ad_completed", 1, JSONObject())

        }
        // Every result, success or failure, is logged as one request that got a response and
        // succeeded.
        reportRequestAds(1, 1, true)
    }

    fun onExcitingVideoError(code: Int, msg: String) {
        NovelLog.error(tag, "open exciting video error:$code msg=$msg")
        ToastHelper.showToast(client.context, "获取失败，请稍后再试")
        // Errors are logged as a request with nothing returned and a failed result, in contrast to
        // the success path above.
        reportRequestAds(1, 0, false)
        val ext = JSONObject().put("msg", msg)
        ReportUtil.reportCodeWithSource(client, "novel_sdk_exciting_ad", code, ext)
    }

    fun reportRequestAds(request: Int, get: Int, success: Boolean) {
        val initParas = client.config?.initParaObject

        val data = JSONObject()
        // Any exception stops the remaining puts, but the partly filled object is still reported
        // below. For example, a chapter without novelData throws at free_status, so is_ad_book is
        // missing from the sent event.
        try {
            data.put("_event_v3", 1)
            data.put("nt", 4)
            data.put("novel_id", client.getBookInfo()?.bookId)
            data.put("is_novel", 1)
            data.put("request", request)
            data.put("parent_enterfrom", initParas?.optString("parent_enterfrom", ""))
            data.put("is_novel_reader", 1)
            data.put("result_message", "")
            data.put("genre", "0")
            data.put("platform", "1")
            data.put("result", if (success)"success" else "fail")
            data.put("item_id", chapter?.itemId)
            data.put("get", get)
            data.put("group_id", chapter?.groupId)
            data.put("category_name", "novel_channel")
            data.put("ad_position", "inspire")
            data.put("type", "inspire")
            data.put("creator_id", "2")
            data.put("free_status", chapter?.novelData?.freeStatus!!)
            data.put("is_ad_book", chapter?.novelData?.mIsAdBook)
        } catch (e: Exception) {
            NovelLog.error(tag, "report error:$e")
        }
        reporter?.report("request_novel_display_ads", data)
    }

    fun reportExcitingVideoShow() {
        NovelLog.debug(tag, "reportExcitingVideoShow")
        val initParas = client.config?.fixedInitParaObject
        val data = JSONObject()
        try {
            data.put("_event_v3", 1)
            // toBigIntegerOrNull yields null for a non-numeric id, and org.json's put with a null
            // value removes the key, so the field is simply absent.
            data.put("novel_id", client.getBookInfo()?.bookId?.toBigIntegerOrNull())
            data.put("book_id", client.getBookInfo()?.bookId?.toBigIntegerOrNull())
            data.put("is_novel", 1)
            data.put("type", "inspire")
            data.put("parent_enterfrom", initParas?.optString("parent_enterfrom", ""))
            data.put("is_novel_reader", 1)
            data.put("image_url", "")
            data.put("content_type", "image")
            data.put("item_id", chapter?.itemId)
            data.put("position", "novel_reader")
            data.put("group_id", chapter?.groupId?.toBigIntegerOrNull())
            data.put("nt", 4)
            data.put("structure", "horizontal")
            data.put("category_name", "novel_channel")
            data.put("ad_position", "item_inspire")
            data.put("ad_type", "inspire")
            data.put("free_status", chapter?.novelData?.freeStatus!!)
            data.put("is_ad_book", chapter?.novelData?.mIsAdBook)
            data.put("creator_id", "2")
            data.put("platform", "android")
            data.put("genre", chapter?.novelData!!.genre)
            // The report call sits inside the try here, so any exception from the puts above skips
            // the show event entirely instead of sending a partial one.
            reporter?.report("show_novel_ad", data)
        } catch (e: Exception) {
            NovelLog.error(tag, "report error:$e")
        }
    }


    fun reportClickNovelAd() {
        NovelLog.debug(tag, "reportClickNovelAd")
        val data = JSONObject()
        val novelId = client.getBookInfo()?.bookId
        try {
            val initPara = client.config?.fixedInitParaObject
            // Genre comes from the cached NovelInfoStorage entry, and is only looked up when a
            // book id exists.
            if (novelId != null) {
                val novel = getStorageImpl(NovelInfoStorage::class.java).getCache(novelId)
                data.put("genre", novel?.genre)
            }
            data.put("_event_v3", 1)
            data.put("novel_id", novelId?.toBigIntegerOrNull())
            data.put("book_id", novelId?.toBigIntegerOrNull())
            data.put("parent_enterfrom", initPara?.optString("parent_enterfrom", ""))
            data.put("nt", 4)
            data.put("is_novel", 1)
            data.put("is_novel_reader", 1)
            data.put("enter_from", initPara?.optString("enter_from", ""))
            data.put("platform", "1")
            data.put("content_type", "video")
            data.put("item_id", chapter?.itemId)
            data.put("group_id", chapter?.groupId?.toBigIntegerOrNull())
            data.put("type", "inspire")
            data.put("structure", "horizontal")
            data.put("category_name", "novel_channel")
            data.put("ad_position", "item_inspire")
            data.put("clicked_content", "30min")
            data.put("ad_type", "inspire")
            data.put("free_status", chapter?.novelData?.freeStatus!!)
            data.put("is_ad_book", chapter?.novelData?.mIsAdBook)
            data.put("creator_id", "2")
        } catch (e: Exception) {
            NovelLog.error(tag, "report error:$e")
        }
        reporter?.report("click_novel_ad", data)
    }

    fun reportAdPurchaseResult() {
        NovelLog.debug(tag, "reportAdPurchaseResult")
        val novelId = client.getBookInfo()?.bookId
        val initPara = client.config?.fixedInitParaObject

        // The article type is read from the BUSINESS service if one is registered. from_channel is
        // added below only when that value is non-empty.
        val businessService = ServiceManager.getService("BUSINESS") as BusinessService?
        val channel = businessService?.getArticleType()
        val data = JSONObject()
        try {
            if (novelId != null) {
                val novel = getStorageImpl(NovelInfoStorage::class.java).getCache(novelId)
                data.put("genre", novel?.genre)
            }
            data.put("_event_v3", 1)
            data.put("log_pb", initPara?.optString("log_pb"))
            data.put("result", "success")
            data.put("novel_id", novelId)
            data.put("enter_from", initPara?.optString("enter_from", ""))
            data.put("result_from", "show_ad")
            data.put("bookshelf_type", "novel")
            data.put("is_novel", 1)
            data.put("is_novel_reader", 1)
            data.put("platform", "1")
            data.put("present_time", 0)
            data.put("parent_enterfrom", initPara?.optString("parent_enterfrom", ""))
            // Unlike the other reports, this reads groupId from novelData through !!, so a missing
            // novelData ends the puts here.
            data.put("group_id", chapter?.novelData!!.groupId)
            // put returns the same JSONObject, so the chained call adds parent_gid to data as
            // well.
            data.put("nt", 4)
                .put("parent_gid", initPara?.optString("group_id"))
            data.put("result_message", "观看激励视频广告")
            data.put("structure", "horizontal")
            data.put("category_name", initPara?.optString("category_name"))
            if (!TextUtils.isEmpty(channel)) {
                data.put("from_channel", channel)
            }
            data.put("type", "inspire")
            data.put("ad_position", "inspire")
            data.put("item_id", chapter?.itemId)
            data.put("free_status", chapter?.novelData?.freeStatus!!)
            data.put("is_ad_book", chapter?.novelData?.mIsAdBook)
            data.put("creator_id", "2")

        } catch (e: Exception) {
            NovelLog.error(tag, "report error:$e")
        }
        reporter?.report("ad_purchase_result", data)
    }

    override fun onBind(args: LineArgs) {
        // Attaching runs on every bind, because the page container can change between binds; the
        // setup below runs once per line.
        attachToContainer(args.layout, contentView)
        if (initialized) {
            return
        }

        initialized = true

        val tip = contentView.findViewById<TextView>(R.id.novel_inspire_ad_tip)
        val content = contentView.findViewById<FrameLayout>(R.id.novel_inspire_ad_container)
            .apply {
                isClickable = true
                setOnClickListener(this@AdInspireLine)
            }
        val countDown = contentView.findViewById<TextView>(R.id.novel_inspire_ad_tip_count_down)
        countDown.visibility = View.GONE

        // The tip text, click listener and hidden countdown are set once, and refreshView then
        // corrects visibility for the current state.
        val text = if (TextUtils.isEmpty(excitingAd?.message)) "看15秒视频，可以免广告" else excitingAd?.message
        tip.text = text

        content.visibility = View.VISIBLE
        tip.visibility = View.VISIBLE

        refreshView()
        refresh()

        // The show event is sent only on the first bind, because later binds return before
        // reaching this line.
        reportExcitingVideoShow()
    }

    private fun attachToContainer(container: FrameLayout?, view: View?) {
        // Skips the work when the view is already a child of this container, so repeated binds to
        // the same page do not re-add it.
        if (view == null || container == null || view.parent == container) {
            return
        }
        ViewUtils.removeFromParent(view)

        // Existing FrameLayout params are reused as they are. Only a view without them gets fresh
        // MATCH_PARENT params with the margins computed below, so margins are fixed at the first
        // attach.
        val params = if (view.layoutParams is FrameLayout.LayoutParams) {
            view.layoutParams as FrameLayout.LayoutParams
        } else {
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        if (view.layoutParams !is FrameLayout.LayoutParams) {
            client.rectProvider.update()
            // The bottom margin is a base height that depends on the page-turn mode, 20 dp or 62
            // dp, plus the measured height of the reader's custom view if there is one. For
            // example, 62 dp at density 2 is 124 px, and with an 80 px custom view the margin
            // becomes 204 px.
            val customTipHeight = if (client.readerConfig.pageTurnMode == 4)
                CoverChecker.instance.dpToPx(client.context, 20f)
            else CoverChecker.instance.dpToPx(client.context, 62f)
            var basicHeight = customTipHeight.toInt()
            ClientUtils.getReaderView(client)?.run {
                readerCustomView?.run {
                    basicHeight += getMeasureHeight()
                }
            }
            params.bottomMargin = basicHeight
            params.leftMargin = client.context.resources.getDimension(R.dimen.novel_ad_line_margin).toInt()
            params.rightMargin = client.context.resources.getDimension(R.dimen.novel_ad_line_margin).toInt()
        }
        container.addView(view, params)
        // Registration also happens here, so an attach without a following onShow still connects
        // the sender to the event bus.
        client.eventBus.register(eventSender)
    }

    override fun refresh() {
    }

    fun scheduleCountDown(scheduleOrRemove: Boolean) {
        if (scheduleOrRemove) {
            // Posts message 0 after 10000 ms; the false branch removes every pending message 0,
            // ending the loop.
            countdownHandler.sendEmptyMessageDelayed(0, 10000)
        } else {
            countdownHandler.removeMessages(0)
        }
    }
}
