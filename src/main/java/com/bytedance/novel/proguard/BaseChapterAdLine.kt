/*
 * Hosts a native ad as a full-page line inside a chapter, can hold the reader on that page for a
 * forced countdown, and offers an entry to watch a rewarding video for ad-free time.
 * attachNativeAd stores the ad data, and bind then runs bindAd to lay out the containers and set
 * blocked, followed by addAdView to put the view into the page. onShown starts a one-second tick
 * chain on a main-looper handler; handleMessage passes each tick to tickCountDown, which counts
 * down to zero, clears blocked and calls loadAd. A click on the video entry leads to
 * openExcitingVideo, and the outcome arrives at onExcitingVideoResult or onExcitingVideoError,
 * which start free time through startCountDown and send JSON events through ReportManager.
 * Subclasses supply readiness, reloading, opening the video and the free-time countdown.
 */
package com.bytedance.novel.proguard

import com.pelsavo.novel.pagereader.utils.NetworkUtils
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.novel.NovelDebugFlags
import com.bytedance.novel.ad.NovelExcitingAd
import com.bytedance.novel.ad.NovelPageAd
import com.bytedance.novel.data.item.NovelChapterDetailInfo
import com.bytedance.novel.data.storage.NovelInfoStorage
import com.bytedance.novel.data.storage.getStorageImpl
import com.bytedance.novel.pangolin.R
import org.json.JSONObject
import com.dragon.reader.lib.BaseReaderClient as ReaderClient
import com.dragon.reader.lib.AdLine
import com.dragon.reader.lib.LineArgs

/**
 * 广告模块
 */
abstract class BaseChapterAdLine(
    client: ReaderClient,
    // 广告设置
    val pageAd: NovelPageAd,
    // 看视频广告设置
    val excitingAd: NovelExcitingAd?,
    // 章节信息
    chapterDetailInfo: NovelChapterDetailInfo,
    // 当前章节中的页码
    val pageIndex: Int
) : AdLine(), Handler.Callback, View.OnClickListener, Banner {
    // 章节信息
    val chapterDetail = chapterDetailInfo
    /**
     * 当前广告行的拥有者, 强转为 ReaderClientWrapper 使用
     */
    val client = client as ReaderClientWrapper
    // 广告view, 由外界添加到窗口里
    private var adView: View? = null
    // 广告绑定
    var adBound = false
    // 广告拦截
    var blocked = false
    // 倒计时是否已结束
    var countDownFinished = false
    // 广告数据
    var nativeAd: NovelAdData? = null
    /**
     * Within this class only reset() writes this field, always to false, and isRewardGranted
     * returns it unchanged.
     */
    var rewardPending: Boolean = false
    /**
     * The forced countdown does not use this field: the remaining seconds travel in each tick
     * message's obj. Only reset() zeroes it here.
     */
    var countDown = 0
    // 广告状态
    var status = "def"
    // Banner 监听类
    val presenter by lazy { createPresenter() }
    // 上报管理类
    val reporter: ReportManager? by lazy { createReporter() }

    /**
     * The handler is bound to the main looper with this line as its Callback, so every tick runs
     * on the UI thread and can update the TextViews directly. It is created on first use.
     */
    val handler by lazy { Handler(Looper.getMainLooper(), this) }

    companion object {
        private const val TAG = "NovelSdk.ad.BaseChapterAdLine"
        // 倒计时消息
        private const val WHAT_TICK = 101
    }

    // 上报类
    private fun createReporter(): ReportManager? {
        // The manager is looked up from the client and may be null, so every report below goes
        // through reporter?. and is skipped when no ReportManager exists.
        return client.getManager(ReportManager::class.java)
    }

    /**
     * 倒计时
     */
    private fun tickCountDown(countDownVal: Int) {
        // Worked trace with forceTime 5: bindAd shows 5, and onShown posts 4 one second later.
        // tick(4) shows 4 and posts 3, and so on until tick(1) shows 1 and posts 0. Then tick(0)
        // unblocks, so blocking lasts about five seconds.
        if (countDownVal > 0) {
            // 发送延时消息倒计时
            handler.sendMessageDelayed(
                    handler.obtainMessage(WHAT_TICK, countDownVal - 1),
                    1000
            )
            // 更改文字
            updateCountDownText(nativeAd, countDownVal)
        } else {
            // 拦截的时间到了 不在拦截
            blocked = false
            // 倒计时已经结束
            countDownFinished = true
            // 重新加载广告
            loadAd(chapterDetail.itemId, pageIndex)
            // 移除倒计时
            handler.removeMessages(WHAT_TICK)
            // 更改文字为可以看下一章
            updateCountDownText(nativeAd, 0)
        }
    }

    /**
     * 广告view 的高度, 直接返回章节区域的高度,作为广告高度
     */
    override fun getViewHeight(): Float {
        // The ad line takes the whole content rect height, so a single ad fills a page. addAdView
        // also uses this value as the view height when the view has no FrameLayout params.
        return client.rectProvider.rect.height().toFloat()
    }


    /**
     * 添加广告时的hook
     */
    override fun onShown() {
        // The first post is forceTime minus one after a second, because bindAd has already shown
        // forceTime itself. A call while a tick is already pending leaves the running chain as it
        // is.
        super.onShown()
        // 设置了倒计时并且倒计时尚未结束
        if (pageAd.forceTime > 0 && !countDownFinished && !handler.hasMessages(WHAT_TICK)) {
            // 给自己发延时消息实现计时
            handler.sendMessageDelayed(
                    handler.obtainMessage(WHAT_TICK, pageAd.forceTime - 1),
                    1000
            )
        }
        // The presenter receives client events only while it is registered. onHidden removes it
        // again.
        client.eventCenter.register(presenter)
    }

    /**
     * 移除广告时的hook
     */
    override fun onHidden() {
        super.onHidden()
        // Hiding only unregisters the presenter. Pending WHAT_TICK messages are not removed, so a
        // countdown that has started keeps ticking while the line is off screen.
        client.eventCenter.unregister(presenter)
    }

    /**
     * 当前行消息回调
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            WHAT_TICK -> {
                // obj is the remaining seconds, boxed from the Int passed to obtainMessage in
                // onShown or tickCountDown.
                tickCountDown(msg.obj as Int)
            }
        }
        // Returning true marks every message as handled, including unknown what values, so the
        // Handler's own handleMessage is never reached.
        return true
    }

    /**
     * 是否已经得到奖励
     */
    fun isRewardGranted(): Boolean = rewardPending

    /**
     * 懒加载广告view
     */
    override fun getAdView(): View {
        if (adView == null) {
            // The inflate uses a null root, so the inflated view starts with no layout params.
            // This is why addAdView builds FrameLayout params the first time.
            adView =
                    View.inflate(
                            client.context,
                            R.layout.novel_new_ad_layout,
                            null
                    )
        }
        // The branch above assigns adView whenever it was null, so it is non-null here.
        return adView!!
    }

    /**
     * 重置
     */
    fun reset() {
        // reset() restores only these three fields. blocked, adBound, countDownFinished and any
        // pending ticks are left as they are.
        rewardPending = false
        countDown = 0
        status = "def"
    }

    /**
     * 点击回调
     */
    override fun onClick(v: View) {
        // 点击 看视频  赚取免广告时间
        if (v.id == R.id.novel_page_ad_btn_container) {
            NovelLog.debug(TAG,"click exciting video enter")
            // During a forced wait the click is dropped. updateCountDownText also hides this
            // container in that state.
            if (pageAd.forceTime > 0) {
                NovelLog.debug(TAG,"ignore click block tip")
                return
            }
            // In debug builds no video is shown, and a successful result with code 0 is fed
            // straight into the reward path.
            if (NovelDebugFlags.isDebug()) {
                onExcitingVideoResult(true, 0, "success")
            } else {
                openExcitingVideo()
            }
        }
    }

    /**
     * 创建广告状态改变监听类
     */
    fun createPresenter(): BannerListener<BaseChapterAdLine> {
        // The presenter keeps this line and the client. Through the lazy property it is built once
        // per line.
        return BannerListener(
                this,
                client
        )
    }

    /**
     * 给广告行添加广告,
     * adBound 代表当前广告是否已绑定
     */
    fun bindAd() {
        // Readiness and blocking are recomputed on every call, before the adBound check, so a
        // rebind refreshes them without rebuilding the layout. Example with forceTime 5: not ready
        // gives blocked true, and ready gives blocked false.
        NovelLog.info(TAG,"bindAd $adBound")
        // 检查广告数据是否准备好
        countDownFinished = checkNativeAdReady()
        // 广告是否需要拦截
        blocked = pageAd.forceTime > 0 && !countDownFinished
        // 广告是否已经绑定过
        if (adBound) {
            // Once bound, the layout, listener and bottom text are not touched again until
            // attachNativeAd clears adBound.
            return
        }
        // 获取广告数据
        val ad = nativeAd
        // Without an ad view nothing is attached and adBound stays false, so the next bind tries
        // again.
        if (ad != null && ad.hasAdView()) {
            // 广告根布局
            val adContainer =
                    getAdView().findViewById<FrameLayout>(R.id.novel_page_ad)
            // 广告根布局位置参数
            val adContainerLp =
                    adContainer.layoutParams as RelativeLayout.LayoutParams
            // 广告底部布局
            val btmContainer =
                    getAdView().findViewById<FrameLayout>(R.id.fl_bottom)
            // 广告底部布局位置参数
            val btmContainerLp =
                    btmContainer.layoutParams as RelativeLayout.LayoutParams

            // In the scaling case the bottom area is pinned to the parent's bottom, and the ad's
            // placement depends on whether the reader shows a visible custom view.
            if (ad.shouldScale()
            ) {
                // 广告底部布局距离顶部的 margin
                btmContainerLp.topMargin = 0
                // 广告底部布局的位置  居于容器底部
                btmContainerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // 阅读器view
                val chapter = ClientUtils.getReaderView(client)
                if (chapter != null) {
                    val extra = chapter.readerCustomView
                    if (extra != null) {
                        val config = client.readerConfig
                        // Worked numbers: if the custom view measures 120 px, the ad gets top
                        // margin -60 and the bottom area gets bottom margin 60. Integer division
                        // turns 121 into 60.
                        if (!config.isCustomViewHidden()) {
                            // adContainerLp  水平居中
                            adContainerLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                            // adContainerLp 顶部的Margin 设置为控件测量高度一半的负值
                            adContainerLp.topMargin = -(extra.getMeasureHeight() / 2)
                            // btmContainerLp 底部的Margin 直接设置为控件测量 高度的一半
                            btmContainerLp.bottomMargin =
                                    extra.getMeasureHeight() / 2
                        } else {
                            // adContainerLp  水平垂直都居中
                            adContainerLp.addRule(RelativeLayout.CENTER_IN_PARENT)
                        }
                    } else {
                        // adContainerLp  水平垂直都居中
                        adContainerLp.addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                } else {
                    // adContainerLp  水平垂直都居中
                    adContainerLp.addRule(RelativeLayout.CENTER_IN_PARENT)
                }
            } else {
                // adContainerLp  水平垂直都居中
                adContainerLp.addRule(RelativeLayout.CENTER_IN_PARENT)
                // The 16dp bottom margin is converted to pixels for the current display.
                // btmContainerLp 底部的Margin 设置为16dp
                btmContainerLp.bottomMargin =
                        CoverChecker.dpToPx(
                                client.context,
                                16f
                        ).toInt()
                // btmContainerLp  优先级设定为底部对齐
                btmContainerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
            // 设置底部区域的位置
            btmContainer.layoutParams = btmContainerLp
            // 设置广告区域的位置
            adContainer.layoutParams = adContainerLp
            // 设置广告布局要添加的容器
            adBound =
                    ad.attachContainer(adContainer)
            // The listener is set on each fresh bind. onClick acts only on this container's id.
            getAdView().findViewById<FrameLayout>(R.id.novel_page_ad_btn_container)
                    .setOnClickListener(this)
            // 设置底部提示
            if (pageAd.forceTime > 0) {
                // With forced time configured, the bottom text shows either the full count or the
                // completed text. Without forced time, the video entry is shown instead.
                if (blocked) {
                    updateCountDownText(ad, pageAd.forceTime)
                } else {
                    updateCountDownText(ad, 0)
                }
            } else
                bindExcitingEntry(ad)
        } else {
            NovelLog.info(TAG,"bindAd native Ad have no view")
        }
    }

    /**
     * 广告是否已经准备好
     */
    fun isNativeAdReady(): Boolean {
        // This is false when no ad is attached. Otherwise it is whatever isStatusTwo reports.
        return nativeAd?.isStatusTwo() ?: false
    }

    /**
     * 广告是否已经展示过
     */
    fun isNativeAdActive(): Boolean {
        // This is false when no ad is attached. Otherwise it is the ad's isShown result.
        return nativeAd?.isShown() ?: false
    }

    /**
     * 上报广告展示
     */
    fun reportExcitingVideoShow() {
        NovelLog.debug(TAG,"reportExcitingVideoShow")
        // 初始参数
        val initParamsObj = client.config.fixedInitParaObject
        //小说阅读器-激励视频广告展示 show
        val params = JSONObject()
        // Any exception thrown by a put or a conversion skips the rest of this block, including
        // the report call, and is only logged.
        try {
            params.put("_event_v3", 1)
            params.put("novel_id", client.bookProvider?.bookData?.getBookId()?.toBigInteger())
                    .put("novel_id", client.bookProvider?.bookData?.getBookId()?.toBigInteger())
            params.put("is_novel", 1)
            params.put("type", "inspire")
            params.put(
                    "parent_enterfrom",
                    initParamsObj?.optString("parent_enterfrom", "")
            )
            params.put("is_novel_reader", 1)
            params.put(
                    "image_url",
                    ""
            )
            params.put("content_type", "image")
            params.put("item_id", chapterDetail.itemId)
            params.put("position", "novel_reader")
            params.put(
                    "group_id",
                    chapterDetail.groupId?.toBigInteger()
            )
            params.put("nt", 4)
            params.put("structure", "horizontal")
            params.put("category_name", "novel_channel")
            params.put("ad_position", "item_inspire")
            params.put("ad_type", "inspire")
            params.put("content_type", "video")
            params.put(
                    "free_status",
                    chapterDetail.novelData?.freeStatus!!
            )
            params.put(
                    "is_ad_book",
                    chapterDetail.novelData?.mIsAdBook
            )
            params.put("creator_id", "2")
            params.put("platform", "android")
            params.put("genre", chapterDetail.novelData.genre)
            // The report call sits inside the try, so the show event is sent only when every field
            // above was put.
            reporter?.report("show_novel_ad", params)
        } catch (e: Exception) {
            NovelLog.error(TAG,"report error:$e")
        }
    }

    /**
     * 上报广告购买结果
     */
    fun reportAdPurchaseResult() {
        NovelLog.debug(TAG,"reportAdPurchaseResult")
        val bookId = client.bookProvider?.bookData?.getBookId()
        val initParamsObj = client.config.fixedInitParaObject
        // The service is looked up by name and cast as nullable, so a missing service just leaves
        // fromChannel null.
        val businessService =
                ServiceManager.getService("BUSINESS") as BusinessService?
        val fromChannel = businessService?.getArticleType()
        val params = JSONObject()
        try {
            if (bookId != null) {
                // The genre comes from the cached novel info for this book, and it is added only
                // when a book id is known.
                params.put(
                        "genre",
                        getStorageImpl(
                                NovelInfoStorage::class.java
                        )?.getCache(bookId)?.genre
                )
            }
            params.put("_event_v3", 1)
            params.put("log_pb", initParamsObj?.optString("log_pb"))
            params.put("result", "success")
            params.put("novel_id", bookId)
            params.put(
                    "enter_from",
                    initParamsObj?.optString("enter_from", "")
            )
            params.put("result_from", "show_ad")
            params.put("bookshelf_type", "novel")
            params.put("is_novel", 1)
            params.put("is_novel_reader", 1)
            params.put("platform", "1")
            params.put("present_time", 0)
            params.put(
                    "parent_enterfrom",
                    initParamsObj?.optString("parent_enterfrom", "")
            )
            params.put(
                    "group_id",
                    chapterDetail.novelData.groupId
            )
            params.put("nt", 4)
                    .put("parent_gid", initParamsObj?.optString("group_id"))
            params.put("result_message", "观看激励视频广告")
            params.put("structure", "horizontal")
            params.put("category_name", "novel_channel")
            // from_channel is included only when the business service returned a non-empty value.
            if (!TextUtils.isEmpty(fromChannel)) {
                params.put("from_channel", fromChannel)
            }
            params.put("type", "inspire")
            params.put("ad_position", "inspire")
            params.put("item_id", chapterDetail.itemId)
            params.put(
                    "free_status",
                    chapterDetail.novelData?.freeStatus!!
            )
            params.put(
                    "is_ad_book",
                    chapterDetail.novelData?.mIsAdBook
            )
            params.put("creator_id", "2")
        } catch (e: Exception) {
            NovelLog.error(TAG,"report error:$e")
        }
        // The report call is after the catch, so the event is sent even if a put threw. It then
        // carries only the fields set before the failure.
        reporter?.report("ad_purchase_result", params)
    }

    /**
     * 上报点击
     */
    fun reportClickNovelAd() {
        NovelLog.debug(TAG,"reportClickNovelAd")
        val params = JSONObject()
        val bookId = client.bookProvider?.bookData?.getBookId()
        val initParamsObj = client.config.fixedInitParaObject
        try {
            if (bookId != null) {
                // As in the purchase report, the genre is read from the NovelInfoStorage cache
                // only when a book id is present.
                params.put(
                        "genre",
                        getStorageImpl(NovelInfoStorage::class.java)?.getCache(bookId)?.genre
                )
            }
            params.put("_event_v3", 1)
            params.put("novel_id", bookId?.toBigInteger())
            params.put("book_id", bookId?.toBigInteger())
            params.put(
                    "parent_enterfrom",
                    initParamsObj?.optString("parent_enterfrom", "")
            )
            params.put("nt", 4)
            params.put("is_novel", 1)
            params.put("is_novel_reader", 1)
            params.put(
                    "enter_from",
                    initParamsObj?.optString("enter_from", "")
            )
            params.put("platform", "1")
            params.put("content_type", "video")
            params.put("item_id", chapterDetail.itemId)
            params.put(
                    "group_id",
                    chapterDetail.groupId?.toBigInteger()
            )
            params.put("type", "inspire")
            params.put("ad_type", "inspire")
            params.put("structure", "horizontal")
            params.put("category_name", "novel_channel")
            params.put("ad_position", "item_inspire")
            params.put(
                    "free_status",
                    chapterDetail.novelData?.freeStatus!!
            )
            params.put(
                    "is_ad_book",
                    chapterDetail.novelData?.mIsAdBook
            )
            params.put("creator_id", "2")
        } catch (e: Exception) {
            NovelLog.error(TAG,"report error:$e")
        }
        // Like the purchase report, the click event is sent after the catch with whatever fields
        // were filled.
        reporter?.report("click_novel_ad", params)
    }

    /**
     * 当前是否拦截
     */
    override fun isBlocking(): Boolean {
        // The value is set by bindAd and cleared by tickCountDown when the count reaches zero.
        return blocked
    }

    /**
     * 是否有可用的广告数据
     */
    fun hasNativeAdAvailable(): Boolean {
        val ad = nativeAd
        // A missing ad and a released ad (status four) both count as unavailable, and each case
        // logs the chapter group and page.
        if (ad == null) {
            NovelLog.info(TAG,"${chapterDetail.groupId},page $pageIndex have no native ad")
            return false
        }
        // isStatusFour is checked only after the null check, so a released ad counts as
        // unavailable even though it is still referenced.
        if (ad.isStatusFour()) {
            NovelLog.info(TAG,"${chapterDetail.groupId},page $pageIndex native ad have been release" )
            return false
        }
        return true
    }

    /**
     * bindAd stores the result in countDownFinished, so true here means no forced wait, even when
     * forceTime is positive.
     */
    abstract fun checkNativeAdReady(): Boolean

    /**
     * 重新加载广告
     */
    abstract fun loadAd(itemId: String, chapterPosition: Int)

    /**
     * onClick calls this when no forced time is set and the debug flag is off.
     */
    abstract fun openExcitingVideo()

    /**
     * 绑定广告中心
     */
    fun bindExcitingEntry(ad: NovelAdData?) {
        // 广告中心  看视频免广告布局
        val container = getAdView().findViewById<FrameLayout>(R.id.novel_page_ad_btn_container)
        // 设置广告中心可见性
        container.visibility = (excitingAd?.enableMidEntry ?: false).let {
            // The entry is visible only when excitingAd exists and enableMidEntry is true. A null
            // excitingAd hides it.
            if (it) View.VISIBLE else View.GONE
        }
        // 看视频免广告 tip
        val btnText = getAdView().findViewById<TextView>(R.id.novel_page_ad_tip)
        // 倒计时提示
        val bookAdCount = getAdView().findViewById<TextView>(R.id.tv_message_count)
        // 隐藏倒计时提示
        bookAdCount.visibility = View.GONE
        // 设置描述信息
        btnText.text = if (!TextUtils.isEmpty(excitingAd?.message)) {
            // The configured message is used when it is non-empty. Otherwise the built-in default
            // text is shown.
            excitingAd?.message
        } else {
            "看15秒视频，可以免广告"
        }
    }

    /**
     * 绑定广告数据
     */
    fun attachNativeAd(ad: NovelAdData) {
        nativeAd = ad
        // Clearing adBound makes the next bindAd lay out and attach the new ad instead of
        // returning early.
        adBound = false
        // The ad data receives this line's chapter info right away, before any bind.
        ad.setChapterInfo(chapterDetail)
        NovelLog.info(TAG,"${chapterDetail.groupId},page $pageIndex attach native ad")
    }

    /**
     * The argument is in seconds. onExcitingVideoResult passes freeDuration times 60, so a
     * freeDuration of 3 becomes 180.
     */
    abstract fun startCountDown(countDown: Int)

    /**
     * 看广告回调
     */
    fun onExcitingVideoResult(success: Boolean, code: Int, msg: String?) {
        NovelLog.debug(TAG,"open exciting video completed $success code=$code msg=$msg")
        if (success) {
            // 有网络
            if (NetworkUtils.isNetworkAvailable(client.context)) {
                // With no excitingAd config, no free time starts and the reader is not refreshed.
                excitingAd?.let {
                    NovelLog.debug(TAG,"update free ad time ${it.freeDuration}")
                    // 免广告时长由分钟换算为秒
                    startCountDown(it.freeDuration * 60)
                    // 刷新客户端免广告状态
                    client.refreshReader(pageIndex)
                }
            } else {
                NovelLog.error(TAG,"saw the video but network is disable")
            }
            ReportUtil.reportCodeWithSource(
                    client,
                    "novel_sdk_exciting_ad_completed",
                    0,
                    JSONObject()
            )
            reportAdPurchaseResult()
        } else {
            // A failed video reports completion code 1 and skips the purchase report.
            ReportUtil.reportCodeWithSource(
                    client,
                    "novel_sdk_exciting_ad_completed",
                    1,
                    JSONObject()
            )
        }
        // Success and failure both end with this request report, using the same fixed arguments in
        // either case.
        reportAdRequest(
                adType = 1,
                adGot = 1,
                true
        )
    }

    /**
     * 广告行添加
     */
    override fun bind(args: LineArgs) {
        // 绑定广告
        bindAd()
        // 添加广告View
        addAdView(
                args.layout,
                getAdView()
        )
    }

    /**
     * 添加广告
     */
    fun addAdView(
        container: FrameLayout?,
        adView: View?
    ) {
        // The view is added only when both views exist and it is not already in this container, so
        // rebinding to the same page does nothing.
        if (adView != null && container != null && adView.parent != container) {
            // A view can have only one parent, so it is detached from any earlier page before
            // addView.
            ViewUtils.removeFromParent(adView)
            // After the first add, the view keeps the FrameLayout params created here, and later
            // moves reuse them.
            val layoutParams = if (adView.layoutParams is FrameLayout.LayoutParams) {
                adView.layoutParams as FrameLayout.LayoutParams
            } else {
                val heightPx = getViewHeight().toInt()
                // New params are full width and as tall as getViewHeight, centred vertically.
                FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        heightPx
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
            }
            container.addView(adView, layoutParams)
            // The presenter is registered whenever the view moves into a new container, in
            // addition to the registration in onShown.
            client.eventCenter.register(presenter)
        }
    }

    /**
     * 更改看广告文字
     */
    fun updateCountDownText(
        nativeAdData: NovelAdData?,
        forceTime: Int
    ) {
        // 倒计时提示
        val bookAdCount =
                getAdView().findViewById<TextView>(R.id.tv_message_count)
        // 倒计时提示设置可见
        bookAdCount.visibility = View.VISIBLE
        // 广告中心 免广告tip
        val btnContainer = getAdView().findViewById<FrameLayout>(R.id.novel_page_ad_btn_container)
        // 广告中心 让免广告tip 不可见
        btnContainer.visibility = View.GONE
        // 判断是否需要拦截
        if (forceTime > 0) {
            // 配置的倒计时文案
            var countDownText = pageAd.countDownTxt
            // An empty or null configured text falls back to the default format, which takes the
            // seconds as %d.
            if (TextUtils.isEmpty(countDownText)) {
                countDownText = "%d秒后，继续阅读下一章"
            }
            // A configured text whose format cannot take an Int, such as one containing %.1f,
            // throws here. The default text is then used instead.
            try {
                bookAdCount.text = String.format(countDownText!!, forceTime)
            } catch (e: Exception) {
                NovelLogger.log(TAG,"handleBottomText :$e")
                bookAdCount.text = String.format("%d秒后，继续阅读下一章", forceTime)
            }
            // The countdown and completed states each use their own theme-resolved colour from
            // ThemeColors.
            bookAdCount.setTextColor(
                    ThemeColors.resolveColor(
                            ThemeState.theme,
                            2
                    )
            )
        } else {
            val completedText = pageAd.completedTxt
            // An empty or null completed text falls back to the built-in completed text.
            bookAdCount.text = if (TextUtils.isEmpty(completedText)) {
                "继续阅读下一章"
            } else {
                completedText
            }
            bookAdCount.setTextColor(
                    ThemeColors.resolveColor(
                            ThemeState.theme,
                            1,
                            0.5f
                    )
            )
        }
    }

    /**
     * 看广告失败了
     */
    fun onExcitingVideoError(code: Int, msg: String?) {
        NovelLog.error(TAG,"open exciting video error:$code msg=$msg")
        // The user sees a toast first. Then a failed request with adGot 0 is reported, followed by
        // the error code and message.
        ToastHelper.showToast(client.context, "获取失败，请稍后再试")
        reportAdRequest(
                adType = 1,
                adGot = 0,
                false
        )
        // The error message goes into the extra JSON under msg. A null msg leaves it out, because
        // JSONObject.put removes the key for null.
        val extra = JSONObject().put("msg", msg)
        ReportUtil.reportCodeWithSource(client, "novel_sdk_exciting_ad", code, extra)
    }

    /**
     * 刷新
     */
    override fun refresh() {
        NovelLog.debug(TAG,"${chapterDetail.title} updateTheme")
        // refresh() rebuilds only the video entry and its text, from the current excitingAd
        // config.
        bindExcitingEntry(nativeAd)
    }

    /**
     * 上报广告请求结果
     */
    fun reportAdRequest(
        adType: Int,
        adGot: Int,
        success: Boolean
    ) {
        // This report reads initParaObject, while the other reports read fixedInitParaObject.
        val initParamsObj = client.config.initParaObject
        val params = JSONObject()
        try {
            params.put("_event_v3", 1)
            params.put("nt", 4)
            params.put("novel_id", client.bookProvider?.bookData?.getBookId())
            params.put("is_novel", 1)
            params.put("request", adType)
            params.put(
                    "parent_enterfrom",
                    initParamsObj?.optString("parent_enterfrom", "")
            )
            params.put("is_novel_reader", 1)
            params.put("result_message", "")
            params.put("genre", "0")
            params.put("platform", "1")
            // The result field follows the success flag. The get field carries adGot, which is 1
            // after a video result and 0 after an error.
            params.put("result", if (success) "success" else "fail")
            params.put("item_id", chapterDetail.itemId)
            params.put("get", adGot)
            params.put("group_id", chapterDetail.groupId)
            params.put("category_name", "novel_channel")
            params.put("ad_position", "inspire")
            params.put("type", "inspire")
            params.put("creator_id", "2")
            params.put(
                    "free_status",
                    chapterDetail.novelData?.freeStatus!!
            )
            params.put(
                    "is_ad_book",
                    chapterDetail.novelData?.mIsAdBook
            )
        } catch (e: Exception) {
            NovelLog.error(TAG,"report error:$e")
        }
        // The request event is sent after the catch, so it goes out even when a put threw, with
        // the fields set so far.
        reporter?.report("request_novel_display_ads", params)
    }
}

/** The ad line under the name the ad data and the page factories use. */
typealias AdElement = BaseChapterAdLine
