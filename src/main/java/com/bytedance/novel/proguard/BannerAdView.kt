/*
 * Shows a banner ad at the bottom of the reader and refreshes it on a timer. requestAd checks that
 * ads are enabled and that no request started in the last five seconds, then hands a new
 * BannerAdRequest to the AdCounter loader. That inner listener's callbacks fill or clear the
 * container, start the next countdown and report events. The countdown is a delayed main-thread
 * message that calls requestAd again, so each successful load schedules the next refresh until
 * detach or hideAd cancels it. The flags adEnabled, adHidden and needRefresh, shared by the
 * chapter callbacks and the listener, decide whether a chapter change hides the ad or requests a
 * new one.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.R
import java.lang.ref.WeakReference
import org.json.JSONObject

class BannerAdView : ReaderCustomView,Handler.Callback{

    companion object {
        private const val TAG = "NovelSdk.ad.BannerAdView"
        private const val MSG_COUNT_DOWN_FINISH = 1001
        /**
         * Refresh gap in seconds, used when the book's ad config gives no holdOnTime.
         */
        private const val DEFAULT_BANNER_AD_GAP = 60
    }

    private val adHeight: Int by lazy {
        computeAdHeight()
    }

    private var needRefresh = false
    private var adHidden = false
    private var lastRequestTime = 0L
    var curReq: BannerAdRequest? = null
    private var adLoaderRef: WeakReference<AdCounter>? = null
    /**
     * Bound to the main looper with this view as its callback, so the countdown message arrives in
     * handleMessage on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * True when the loader's controller is not active; bindReaderClient and onChapterChanged
     * re-evaluate it, and reset forces it false.
     */
    private var adEnabled = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.novel_bottom_banner_ad, this)
        val adContainer : FrameLayout = findViewById(R.id.novel_banner_ad_container)
        val adTip :TextView = findViewById(R.id.novel_banner_ad_tip)
        adContainer.setBackgroundColor(getCurrentReaderBgColor())
        adTip.setBackgroundColor(getCurrentReaderBgColor())

        // Theme value 5 gets translucent white tip text and every other theme gets translucent
        // black; onThemeChanged repeats this so the colours follow later theme changes.
        if(ThemeState.theme == 5){
            adTip.setTextColor(Color.parseColor("#34ffffff"))
        }else{
            adTip.setTextColor(Color.parseColor("#34000000"))
        }
    }

    override fun getMeasureHeight(): Int {
        return adHeight
    }

    /**
     * Returns true only for the countdown message, leaving any other message unhandled.
     */
    override fun handleMessage(msg: Message): Boolean {
        return when (msg.what) {
            MSG_COUNT_DOWN_FINISH -> {
                //倒计时结束，请求广告
                NovelLog.info(TAG, "countDown finish update banner ad")
                requestAd()
                true
            }
            else -> false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInterceptEnabled()) {
            requestAd()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending refresh so no request is made after the view has left the window.
        handler.removeMessages(MSG_COUNT_DOWN_FINISH)
    }

    /**
     * Hides the parent container, turns ads off and re-applies the page-turn mode, so the reader
     * lays out pages without the banner.
     */
    override fun reset() {
        super.reset()
        (parent as? View)?.run {
            visibility = View.GONE
        }
        adEnabled = false
        resetPageTurnMode()
    }

    override fun bindReaderClient(client: ReaderClient) {
        super.bindReaderClient(client)
        adEnabled = getAdLoader(client).isControllerActive().not()
    }

    override fun isInterceptEnabled(): Boolean {
        return adEnabled
    }

    override fun onChapterChanged(chapter: String) {
        super.onChapterChanged(chapter)
        readerClient?.get()?.let {
            adEnabled = getAdLoader(it).isControllerActive().not()
            // Acts only when the banner is currently collapsed and the re-evaluated flag now
            // allows ads.
            val parentView = (parent as? View)?.takeIf { view ->
                view.visibility == GONE && isInterceptEnabled()
            }
            // Makes the container visible again, requests an ad, re-applies the page-turn mode and
            // reloads the current page.
            parentView?.run {
                (this@BannerAdView.parent as? View)?.visibility = View.VISIBLE
                requestAd()
                resetPageTurnMode()
                it.reloadCurrentPage()
            }
        }
    }

    override fun changeChapter(chapter: String) {
        super.changeChapter(chapter)
        // Branch order matters: a pending refresh from a render failure wins, then a disabled
        // state hides the ad, and only then is a previously hidden ad requested again.
        when {
            needRefresh -> {
                requestAd()
                needRefresh = false
            }
            !isInterceptEnabled() -> hideAd()
            adHidden -> requestAd()
        }
    }

    override fun onThemeChanged(theme: Int) {
        super.onThemeChanged(theme)
        val adContainer : FrameLayout = findViewById(R.id.novel_banner_ad_container)
        val adTip :TextView = findViewById(R.id.novel_banner_ad_tip)
        adContainer.setBackgroundColor(getCurrentReaderBgColor())
        adTip.setBackgroundColor(getCurrentReaderBgColor())

        if(ThemeState.theme == 5){
            adTip.setTextColor(Color.parseColor("#34ffffff"))
        }else{
            adTip.setTextColor(Color.parseColor("#34000000"))
        }
    }

    /**
     * The loader is held weakly, so a new one is created through AdCounter.createManager whenever
     * the earlier one has been collected.
     */
    private fun getAdLoader(client: ReaderClient): AdCounter {
        if (adLoaderRef == null || adLoaderRef?.get() == null) {
            adLoaderRef = WeakReference(AdCounter.createManager(client))
        }
        return adLoaderRef!!.get()!!
    }

    private fun computeAdHeight(): Int {
        // The height is 15% of the screen width, truncated: 1000 gives 150. Because it is lazy, it is
        // computed once, on first use.
        return (CoverChecker.screenWidth(context) * 0.15f).toInt()
    }

    /**
     * Falls back to 60 when the client, book info or any link of the config chain is null.
     */
    private fun getBannerAdGapTime(): Int {
        return readerClient?.get()?.getBookInfo()?.adConfig?.bannerAd?.holdOnTime
            ?: DEFAULT_BANNER_AD_GAP
    }

    /**
     * Any earlier countdown is removed first, so only one refresh is pending; with the default gap
     * the delay is 60 × 1000 = 60000 ms. Nothing is scheduled if the reader client is gone.
     */
    private fun startCountDown() {
        NovelLog.info(TAG, "countDown ad")
        handler.removeMessages(MSG_COUNT_DOWN_FINISH)
        readerClient?.get()?.apply {
            getAdLoader(this)
            handler.sendEmptyMessageDelayed(MSG_COUNT_DOWN_FINISH, (getBannerAdGapTime() * 1000).toLong())
        }
    }

    /**
     * Shows the tip in place of the ad and stops the countdown; adHidden makes the next
     * changeChapter request a fresh ad.
     */
    private fun hideAd() {
        val adContainer: FrameLayout = findViewById(R.id.novel_banner_ad_container)
        val adTip: TextView = findViewById(R.id.novel_banner_ad_tip)
        adTip.visibility = View.VISIBLE
        adContainer.removeAllViews()
        handler.removeMessages(MSG_COUNT_DOWN_FINISH)
        adHidden = true
    }

    /**
     * Logs an error and does nothing when the reader client is null.
     */
    private fun requestAd() {
        readerClient?.get()?.apply {
            val adLoader = getAdLoader(this)
            // A disabled state hides the ad even if a request would otherwise be allowed.
            if (!isInterceptEnabled()) {
                hideAd()
                return
            }
            if (SystemClock.elapsedRealtime() - lastRequestTime < 5000) {
                //防重复，阻止5秒内的连续调用
                NovelLog.info(TAG, "now is requesting banner ad,no need request again")
                return
            }
            // The stamp is cleared by onAdLoaded and onRequestFailed so the next call is not
            // blocked; onRenderFailed leaves it set, so a retry within five seconds is dropped.
            lastRequestTime = SystemClock.elapsedRealtime()
            // Each request gets a new listener that replaces curReq; because the class is inner,
            // callbacks from an older request still change this view.
            curReq = BannerAdRequest()
            adLoader.showAd(curReq!!)
        } ?: NovelLog.error(TAG, "requestAd but reader client is null!!")
    }

    /**
     * Assigning the current mode back to the property runs its setter again with the same value.
     * Throws if the client has no reader view.
     */
    private fun resetPageTurnMode() {
        readerClient?.get()?.run {
            getReaderView()!!.pager.apply {
                pageTurnMode = pageTurnMode
            }
        }
    }

    inner class BannerAdRequest() : BannerAdListener2() {

        /**
         * A request event is reported as soon as the listener is built, that is once for each
         * request that passes the checks.
         */
        init {
            ReportUtil.reportEvent("novel_sdk_banner_ad_req", JSONObject().put("msg", "req"))
        }

        /**
         * Replaces any previous ad view, hides the tip, schedules the next refresh and reports
         * result code 0.
         */
        override fun onAdLoaded(adView: View, width: Float, height: Float) {
            lastRequestTime = 0
            val adContainer: FrameLayout =
                findViewById(R.id.novel_banner_ad_container)
            adContainer.removeAllViews()
            adContainer.addView(adView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            adContainer.visibility = View.VISIBLE
            val adTip: TextView = findViewById(R.id.novel_banner_ad_tip)
            adTip.visibility = View.GONE
            startCountDown()
            adHidden = false
            ReportUtil.reportCode(
                "novel_sdk_banner_ad_req_result",
                0,
                JSONObject().put("msg", "success")
            )
        }

        /**
         * Hides the ad and sets needRefresh so the next changeChapter requests again; the code is
         * not sent, and the message goes out as clicked_content of a feedback event.
         */
        override fun onRenderFailed(code: Int, msg: String) {
            hideAd()
            needRefresh = true
            reportFeedbackClick(code, msg)
        }

        /**
         * Clears the throttle stamp, hides the ad and reports the failure code and message. No
         * countdown is started, so the next request comes from a chapter change.
         */
        override fun onRequestFailed(code: Int, msg: String) {
            lastRequestTime = 0
            hideAd()
            ReportUtil.reportCode(
                "novel_sdk_banner_ad_req_result",
                code,
                JSONObject().put("msg", msg)
            )
        }


        override fun onAdShown() {
            reportShow()
        }

        override fun onAdClicked() {
            reportClick()
        }


        /**
         * The fixed fields are added only inside the book-info block, so without book info the
         * event carries at most group_id.
         */
        private fun reportShow() {
            val params = JSONObject()
            readerClient?.get()?.getBookInfo()?.apply {
                params.put("category_name", "novel_channel")
                params.put("ad_position", "reader_bottom_banner")
                params.put("ad_type", "show")
                params.put("content_type", "image")
                params.put("is_novel", "1")
                params.put("is_novel_reader", "1")
                params.put("novel_id", bookId)
                params.put("book_id", bookId)
            }
            readerClient?.get()?.getChapterGroupId()?.let {
                params.put("group_id", it)
            }
            Docker.getInstance().getReportProxy().handleWithParams("show_novel_ad", params)
        }

        /**
         * Unlike reportShow, the fixed fields are added whether or not book info is available.
         */
        private fun reportClick() {
            val params = JSONObject()
            readerClient?.get()?.getBookInfo()?.apply {
                params.put("novel_id", bookId)
                params.put("book_id", bookId)
            }
            readerClient?.get()?.getChapterGroupId()?.let {
                params.put("group_id", it)
            }
            params.put("category_name", "novel_channel")
            params.put("ad_position", "reader_bottom_banner")
            params.put("ad_type", "show")
            params.put("content_type", "image")
            params.put("is_novel", "1")
            params.put("is_novel_reader", "1")
            params.put("clicked_content", "other")
            Docker.getInstance().getReportProxy().handleWithParams("click_novel_ad", params)
        }

        /**
         * Builds the same fields as reportClick but sends the render failure message as
         * clicked_content.
         */
        private fun reportFeedbackClick(code: Int, message: String){
            val params = JSONObject()
            readerClient?.get()?.getBookInfo()?.apply {
                params.put("novel_id", bookId)
                params.put("book_id", bookId)
            }
            readerClient?.get()?.getChapterGroupId()?.let {
                params.put("group_id", it)
            }
            params.put("category_name", "novel_channel")
            params.put("ad_position", "reader_bottom_banner")
            params.put("ad_type", "show")
            params.put("content_type", "image")
            params.put("is_novel", "1")
            params.put("is_novel_reader", "1")
            params.put("clicked_content", message)
            Docker.getInstance().getReportProxy().handleWithParams("feedback_page_click", params)
        }
    }

}
