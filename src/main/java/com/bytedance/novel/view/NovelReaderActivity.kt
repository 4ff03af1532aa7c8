/*
 * Hosts the novel reader screen. onCreate first checks that the SDK and Docker are initialized and
 * that the intent carries NOVEL_ID and CHAPTER_ID, then wires up the NovelReaderView, cover
 * overlay manager, tips view, bookshelf presenter and progress container before starting the
 * reader. Lifecycle callbacks are forwarded to Docker's reader lifecycle proxy, and the activity
 * is bound to ReaderActivityHolder in onResume and unbound in onPause. Expose and exit events
 * carry query parameters taken from NOVEL_URL. First-use guide cards are laid over the reader
 * through the cover manager and remembered in a key-value store obtained from the business
 * service.
 */
package com.bytedance.novel.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bytedance.android.gaia.activity.slideback.SlideBackHost
import com.bytedance.android.gaia.activity.slideback.SlideBackManager
import com.bytedance.novel.Api26
import com.bytedance.novel.NovelDebugFlags
import com.bytedance.novel.ReaderInitDispatcher
import com.bytedance.novel.data.source.NovelDataSource
import com.bytedance.novel.data.source.impl.DefaultDataSource
import com.bytedance.novel.data.timer.ReadingDurationTimer
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.proguard.BatteryMonitor
import com.bytedance.novel.proguard.BookCoverUtils
import com.bytedance.novel.proguard.BookShelfAddView
import com.bytedance.novel.proguard.BusinessService
import com.bytedance.novel.proguard.ActionCallback
import com.bytedance.novel.proguard.AudioPlayerController
import com.bytedance.novel.proguard.ClientPage
import com.bytedance.novel.proguard.ClientRequest
import com.bytedance.novel.proguard.MemoryLeakMonitor
import com.bytedance.novel.proguard.MonitorService
import com.bytedance.novel.proguard.NovelBaseLayout
import com.bytedance.novel.proguard.NovelLog
import com.bytedance.novel.proguard.NotchUtils
import com.bytedance.novel.proguard.PurchaseWebLine
import com.bytedance.novel.proguard.ReaderActivityHolder
import com.bytedance.novel.proguard.ReaderClientWrapper
import com.bytedance.novel.proguard.ReportUtil
import com.bytedance.novel.proguard.ServiceManager
import com.bytedance.novel.proguard.KeyValueStore
import com.bytedance.novel.proguard.SlideBackConfig
import com.bytedance.novel.proguard.ToastHelper
import com.bytedance.novel.proguard.FramePager
import com.bytedance.novel.proguard.SystemBarUtils
import com.dragon.reader.lib.NovelReaderView
import com.bytedance.novel.reader.view.tips.TipsView
import com.bytedance.novel.settings.ReaderSettings

import org.json.JSONObject

import kotlin.math.abs
import kotlin.math.max

/**
 * 小说阅读器
 */
open class NovelReaderActivity : AppCompatActivity(), SlideBackHost, MemoryLeakMonitor.LeakCallback {
    companion object {
        private const val TAG = "NovelReaderActivity"
    }

    /**
     * Set in onCreate only after the init and parameter checks pass. An early finish leaves it
     * unset, which is why onDestroy, reportExpose and reportExit test isInitialized before using
     * it.
     */
    lateinit var readerView: NovelReaderView
    /**
     * Stays null when no BUSINESS service is registered. Every guide-flag and enter-flag read or
     * write is then skipped, and showUserGuide returns false.
     */
    private var settingsStore: KeyValueStore? = null
    private lateinit var coverViewManager: CoverViewManager
    private lateinit var coverView: ViewGroup
    private var progressContainer: FrameLayout? = null

    /**
     * True while the turn-mode-3 guide card is on screen. The click listener clears it; if it is
     * still true in onDestroy, the d flag is saved so the card is not shown again.
     */
    private var guideShown: Boolean = false
    /**
     * Kept from onCreate so reportExit in onDestroy can read the same query parameters as the
     * expose event.
     */
    private var lastUrl: String? = null
    private var readerInitialized = false
    private var pageScrollListener: ActionCallback? = null //发给业务层的页面滚动call back
    private var pageChangeListener: FramePager.OnPageChangeListener? = null //内部页面滚动callback
    /**
     * Ensures the notch offset is added to the back button's margin only once, however many times
     * the error page is shown.
     */
    private var errorPageAdjusted: Boolean = false
    private var presenter: BookShelfAddView? = null

    private var frameTimeView: TextView? = null
    /**
     * Elapsed-realtime timestamp taken when the expose event is sent. reportExit subtracts it to
     * get the reading duration in milliseconds.
     */
    private var enterTime: Long = 0

    /**
     * Holds the last lifecycle callback seen; it stays ON_ANY until onCreate runs.
     */
    private var lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_ANY

    public override fun onCreate(savedInstanceState: Bundle?) {
        NovelLog.e(TAG, "[onCreate]")
        // Requested before super.onCreate and setContentView, because window features must be set
        // before any content is installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        lifecycleEvent = Lifecycle.Event.ON_CREATE

        // If the SDK or Docker is not initialized, the activity reports the case and closes before
        // creating any reader view. onDestroy repeats this check so teardown is skipped too.
        if (!NovelDebugFlags.isSdkInit() || !Docker.isHasInit()) {
            // 监控空入参case
            reportNoInit()
            NovelLog.e(TAG, "[onCreate] no para")
            finish()
            return
        }
        // 拦截周期
        Docker.getInstance().readerLifeCycleProxy.onCreate(this)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            actionBar?.hide()
        }

        // The shared default data source is rebuilt for this activity on every create. onResume
        // recreates it if it has been cleared in the meantime.
        NovelDataSource.defaultSource = DefaultDataSource(this)
        setProgressFlag(false)
        readerInitialized = false
        setContentView(R.layout.page_novel_reader)
        // On devices whose brand or manufacturer matches isSamsung or isOppo, from API 28 onward,
        // content is allowed to extend into the short-edge display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (isSamsung() || isOppo())) {
            val lp = window.attributes
            lp?.layoutInDisplayCutoutMode = WindowManager.LayoutParams
                .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }
        var novelId = intent.getStringExtra("NOVEL_ID")
        var chapterId = intent.getStringExtra("CHAPTER_ID")
        var novelUrl = intent.getStringExtra("NOVEL_URL")
        // Either id missing or empty ends the screen after reporting the URL with code 0. lastUrl
        // and readerView then stay unset for onDestroy.
        if (TextUtils.isEmpty(novelId) || TextUtils.isEmpty(chapterId)) {
            //参数不全时关闭阅读器
            NovelLog.e(TAG, "Empty para url=$novelUrl")
            ReportUtil.reportCode("novel_sdk_reader_empty_para", 0, JSONObject().put("url", novelUrl))
            finish()
            return
        }
        readerView = findViewById(R.id.novel_reader_container) as NovelReaderView
        readerView.setPopWindowContainer(findViewById(R.id.novel_top_container) as FrameLayout)
        readerView.bindLifecycle(this)
        readerView.setCustomReaderView(findViewById(R.id.novel_custom_container) as FrameLayout)
        // coverView and coverViewManager both point at the same cover layout. The tips view draws
        // into the first, and guide cards and the presenter go through the second.
        coverView = findViewById(R.id.native_novel_cover_view) as RelativeLayout
        coverViewManager = CoverViewManager(this, findViewById(R.id.native_novel_cover_view) as RelativeLayout)
        val intentFilter = IntentFilter()
        intentFilter.addAction("reader_lib_theme_changed")
        // The settings store must exist before initReader receives it, and the presenter needs the
        // reader client, so this order matters.
        initSettingsStore()
        initLayout()
        initPresenter()
        readerView.initReader(novelId, chapterId, novelUrl, settingsStore)

        val mReaderInitListener = ClientRequest(readerView.getReaderClient() as ReaderClientWrapper, novelUrl)
        // A failed registration is only logged, so the reader still opens without this init
        // listener.
        try {
            ReaderInitDispatcher.register(mReaderInitListener)
        } catch (e: Throwable) {
            NovelLog.e(TAG, "${e.message}")
        }

        readerView.addTipsView(TipsView(this, readerView.getReaderClient(), coverView, readerView))

        // Retry broadcasts go through LocalBroadcastManager to readerView.onRetry. The receiver is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(retryReceiver, IntentFilter("novel.retry"))
        // Called after readerView is set, so the expose event includes turn_mode and is sent with
        // the reader client as its source.
        reportExpose(novelUrl)
        lastUrl = novelUrl

        progressContainer = findViewById<FrameLayout>(R.id.novel_reader_progress_container)
        // The view supplied by Docker's UI proxy becomes the content of the progress container
        // that showProgressView toggles.
        val pView = Docker.getInstance()?.uiProxy?.createView(this)
        progressContainer?.addView(pView)
        pageChangeListener = object : FramePager.OnPageChangeListener {
            override fun onScrollStateChanged(state: Int) {
                // The business-level scroll callback fires only when the cover frame is visible
                // and the pager reports scroll state 1.
                if (BookCoverUtils.isCoverFrameVisible(readerView.getReaderClient()) && state == 1) {
                    pageScrollListener?.onFinished()
                }
            }

            override fun onPageSelected(nvt: NovelBaseLayout, position: Int) {
            }

        }
        // The same listener instance is kept in a field so onDestroy can remove it from the pager.
        readerView.pager.addOnPageChangeListener(pageChangeListener)
    }

    override fun onDestroy() {
        NovelLog.e(TAG, "[onDestroy]")
        super.onDestroy()
        lifecycleEvent = Lifecycle.Event.ON_DESTROY
        // Mirrors the guard in onCreate: when init failed, onCreate registered nothing, so nothing
        // is torn down here.
        if (!NovelDebugFlags.isSdkInit() || !Docker.isHasInit()) {
            return
        }
        // 监听周期
        if (this::readerView.isInitialized)
            readerView.pager.removeOnPageChangeListener(pageChangeListener)
        Docker.getInstance().readerLifeCycleProxy.onDestroy(this)
        NovelLog.d(TAG, "onDestroy")
        val businessService = ServiceManager.getService("BUSINESS") as BusinessService?
        businessService?.onPrepare()
        presenter?.destroy()
        // A guide card still showing at exit counts as seen, so it will not reappear on the next
        // open.
        if (guideShown) {
            settingsStore?.putBoolean("key.open_reader_d_flag", true)
        }
        // 记录阅读成功
        val store = settingsStore
        // Writes key_if_enter_reader only the first time, marking that the reader was entered
        // successfully at least once.
        if (store != null && !store.getBoolean("key_if_enter_reader", false)) {
            settingsStore?.putBoolean("key_if_enter_reader", true)
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(retryReceiver)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Choreographer.getInstance().removeFrameCallback(frameCallback)
        }
        // Sent before the progress view is hidden and leak checks start, while the error page
        // visibility used for page_type is still as the user left it.
        reportExit(lastUrl)
        progressContainer?.visibility = View.GONE
        // The leak monitor watches this destroyed activity. When the settings enable it, a check
        // runs now and reports back through onLeak.
        MemoryLeakMonitor.getInstance().watch(this, "NovelReaderActivity")
        try {
            if (ReaderSettings.getInstance().isLeakCheckEnabled()) {
                MemoryLeakMonitor.getInstance().checkLeaks()
            }
        } catch (e: Throwable) {
            Log.e(TAG, "[onDestroy] ${e.message}")
        }
        BatteryMonitor.getInstance().cancelRefresh()
    }

    /**
     * Every call resets the configuration to defaults before returning the resources. System
     * settings such as font scale are therefore not applied to this activity's resources.
     */
    override fun getResources(): Resources {
        val res: Resources = super.getResources()
        val config = Configuration()
        config.setToDefaults()
        res.updateConfiguration(config, res.displayMetrics)
        return res
    }

    override fun onPause() {
        NovelLog.e(TAG, "[onPause]")
        isFinishing
        lifecycleEvent = Lifecycle.Event.ON_PAUSE
        // The proxy is called only when Docker is initialized, since pause can follow a create
        // that bailed out early.
        if (Docker.isHasInit()) {
            Docker.getInstance().readerLifeCycleProxy.onPause(this)
        }
        // The activity is held by ReaderActivityHolder only while resumed.
        ReaderActivityHolder.unbindActivity(this@NovelReaderActivity)
        super.onPause()
    }

    override fun onResume() {
        NovelLog.e(TAG, "[onResume]")
        super.onResume()
        lifecycleEvent = Lifecycle.Event.ON_RESUME
        if (Docker.isHasInit()) {
            Docker.getInstance().readerLifeCycleProxy.onResume(this)
        }
        // If the shared default source was cleared after onCreate, it is rebuilt. The reader
        // client is installed as the default client only when none is set.
        if (NovelDataSource.defaultSource == null) {
            NovelDataSource.defaultSource = DefaultDataSource(this)
            val defaultDataSourceClinet = NovelDataSource.defaultDataSourceClinet
            if (readerView != null && defaultDataSourceClinet == null) {
                NovelDataSource.defaultDataSourceClinet =
                    readerView.getReaderClient() as ReaderClientWrapper
            }
        }
        ReaderActivityHolder.bindActivity(this@NovelReaderActivity)
        // Any audio playing through AudioPlayerController is stopped whenever the reader comes to
        // the foreground.
        AudioPlayerController.stopAudio()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed, returning true, while readerView reports it cannot exit; otherwise the
        // default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (readerView.canExit()) {
                return super.onKeyDown(keyCode, event)
            } else {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun finish() {
        super.finish()
        // The reading timer is ended and reset on every finish, including the early finishes in
        // onCreate.
        ReadingDurationTimer.endRecord()
        ReadingDurationTimer.reset()
        try {
            // The slide-back manager is created lazily on first use here. Failures from settings
            // or the factory are only logged.
            if (ReaderSettings.getInstance().isSlideBackEnabled()) {
                slideBackManager.onActivityFinish()
            }
        } catch (e: Throwable) {
            NovelLog.e(TAG, "[finish] ${e.message}")
        }
    }

    /**
     * 在阅读器可以展示时尝试打开引导
     */
    open fun tryShowUserGuide() {
        if (readerView.isGuideBlocked()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed || isFinishing)) {
            return
        }
        if (BookCoverUtils.isCoverFrameVisible(readerView.getReaderClient())) {
            return
        }
        showUserGuide()
    }

    /**
     * 打开引导
     */
    fun showUserGuide(): Boolean {
        // Returns true only when a guide card was attached. Turn mode 4 uses the v flag and guide
        // layout; turn mode 3 uses the d flag and also requires that guideShown is false.
        val guideOption = readerView.getReaderClient().readerConfig
        if (guideOption.getTurnMode() == 4) {
            val store = settingsStore
            // The card is shown only if the v flag is unset and no other card is showing.
            // guideShown is left untouched in this branch.
            if (store != null && store.getBoolean("key.open_reader_v_flag", false).not() &&
                !readerView.isCardShowing()
            ) {
                // 开启引导卡片
                val params = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                val guideView = View.inflate(this, R.layout.component_novel_new_user_guide_vec, null)
                coverViewManager.attachView(guideView, params)
                val container = guideView.findViewById<LinearLayout>(R.id.new_user_guide_v_container)
                container.setOnClickListener(NewUserGuideVecClickListener(guideView, this))
                return true
            }
        } else {
            val store = settingsStore
            if (store != null) {
                val isTurnModeD = readerView.getReaderClient()?.readerConfig?.getTurnMode() == 3
                // Example: turn mode 3 with the d flag false and guideShown false shows the card.
                // A second call while it is up returns false because guideShown is now true.
                if (!store.getBoolean("key.open_reader_d_flag", false) && isTurnModeD && !guideShown) {
                    // 若卡片已显示，忽略
                    if (!readerView.isCardShowing()) {
                        // 开启引导卡片
                        val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                        val guideView = View.inflate(this, R.layout.component_novel_new_user_guide, null)
                        guideShown = true
                        coverViewManager.attachView(guideView, params)
                        val container = guideView.findViewById<LinearLayout>(R.id.new_user_guide_container)
                        container.setOnClickListener(NewUserGuideClickListener(guideView, this))
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 点击后关闭引导卡片
     */
    class NewUserGuideVecClickListener(private val guideView: View, private val activity: NovelReaderActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.settingsStore?.putBoolean("key.open_reader_v_flag", true)
            guideView.visibility = View.GONE
            activity.coverViewManager.removeView(guideView)
        }
    }

    /**
     * 点击后关闭引导卡片，并允许再次展示
     */
    class NewUserGuideClickListener(private val guideView: View, private val activity: NovelReaderActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.settingsStore?.putBoolean("key.open_reader_d_flag", true)
            guideView.visibility = View.GONE
            activity.coverViewManager.removeView(guideView)
            activity.guideShown = false
        }
    }

    fun reloadError() {
        NovelLog.e(TAG, "Reload error")
    }

    private fun initLayout() {}

    /**
     * 展示错误页
     */
    fun showErrorPage() {
        // On notched screens the back button is moved below the status bar once. Example: a top
        // margin of 20 plus a status bar of 80 gives 100, and later calls leave it at 100.
        if (NotchUtils.hasNotch(this) && !errorPageAdjusted) {
            val statusBarHeight = NotchUtils.getStatusBarHeight(this, false)
            var rlp = findViewById<RelativeLayout>(R.id.error_page).findViewById<ImageView>(R.id.error_back_button).layoutParams
            if (rlp != null && rlp is RelativeLayout.LayoutParams) {
                rlp.topMargin = (rlp.topMargin + statusBarHeight).toInt()
            }
            findViewById<RelativeLayout>(R.id.error_page).findViewById<ImageView>(R.id.error_back_button).layoutParams = rlp
            findViewById<RelativeLayout>(R.id.error_page).findViewById<ImageView>(R.id.error_back_button).requestLayout()
            errorPageAdjusted = true
        }
        findViewById<RelativeLayout>(R.id.error_page).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.error_page).findViewById<ImageView>(R.id.error_back_button).visibility = View.VISIBLE
        // The back button closes the reader, while a tap anywhere else on the error page calls
        // readerView.reload.
        findViewById<RelativeLayout>(R.id.error_page).findViewById<ImageView>(R.id.error_back_button).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.error_page).setOnClickListener {
            stopReader()
        }
    }

    /**
     * 隐藏错误页
     */
    fun hideErrorPage() {
        findViewById<RelativeLayout>(R.id.error_page)?.visibility = View.GONE
    }

    fun setTipsEnabled(flag: Boolean) {
    }

    /**
     * Only the novel.retry action restarts the reader; a null intent or any other action is
     * ignored.
     */
    private val retryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) {
                return
            }
            val action: String? = intent.action
            if ("novel.retry" == action) {
                startReader()
            }
        }
    }

    private fun startReader() {
        readerView.onRetry()
    }

    private fun stopReader() {
        readerView.reload()
    }

    /**
     * The presenter is created once. It shares the reader client and cover manager, and onDestroy
     * destroys it.
     */
    private fun initPresenter() {
        if (presenter == null) {
            val client = readerView.getReaderClient()
            presenter = BookShelfAddView(this, client, coverViewManager)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        NovelLog.d(TAG, "onWindowFocusChanged $hasFocus")

        if (hasFocus) {
            val contentLayoutTypeValue = readerView.getReaderClient().readerConfig.getContentLayoutType()
            val window = window
            // Immersive mode is turned off only for content layout type 5, and it is reapplied
            // each time the window regains focus.
            val immersive = contentLayoutTypeValue != 5
            SystemBarUtils.setImmersive(window, immersive)
        }
    }


    /**
     * Query parameters that are missing give null values, and org.json's put removes a key when
     * given null, so those keys are simply absent from the event.
     */
    private fun reportExpose(url: String?) {
        val extra = JSONObject()
        if (url != null) {
            var urlObj = Uri.parse(url as String?)
            val enterFrom = urlObj.getQueryParameter("enter_from")
            val parentEnterFrom = urlObj.getQueryParameter("parent_enterfrom")
            val categoryName = urlObj.getQueryParameter("category_name")
            extra.put("enter_from", enterFrom).put("parent_enterfrom", parentEnterFrom).put("category_name", categoryName)
        }
        if (this::readerView.isInitialized) {
            val tmViewType = readerView.getReaderClient()?.readerConfig?.getTurnMode()
            if (tmViewType != null) {
                extra.put("turn_mode", tmViewType)
            }
            // enterTime is set on both branches so reportExit can always compute a duration.
            enterTime = SystemClock.elapsedRealtime()
            ReportUtil.reportEventWithSource(readerView.getReaderClient(), "novel_sdk_reader_expose", extra, JSONObject())
        } else {
            enterTime = SystemClock.elapsedRealtime()
            ReportUtil.reportEvent("novel_sdk_reader_expose", extra, JSONObject())
        }
    }

    /**
     * Builds one payload and sends it twice: as the exit event with a chapter-count status, then
     * as the exit-reason event with status replaced by page_type.
     */
    private fun reportExit(url: String?) {
        val extra = JSONObject()
        val ext_obj = JSONObject()
        if (url != null) {
            var urlObj = Uri.parse(url as String?)
            val enterFrom = urlObj.getQueryParameter("enter_from")
            val parentEnterFrom = urlObj.getQueryParameter("parent_enterfrom")
            val categoryName = urlObj.getQueryParameter("category_name")
            extra.put("enter_from", enterFrom).put("parent_enterfrom", parentEnterFrom).put("category_name", categoryName)
        }
        ext_obj.put("duration", SystemClock.elapsedRealtime() - enterTime)
        if (this::readerView.isInitialized) {
            var chapterCount = readerView.getMReadChapterCount()
            ext_obj.put("read_chapters", chapterCount)
            var canScroll = false
            var pageType = -1
            readerView.getReaderClient()?.let {
                val client = it as ReaderClientWrapper
                // canScroll is true when the page controller can move in either direction.
                canScroll = if (client.getPageController().canScrollBackward() || client.getPageController().canScrollForward()) true else false
                val errorPage = findViewById<RelativeLayout>(R.id.error_page)
                // A visible error page gives -2, or -3 when Api26.isAvailable; in that case the
                // open state is not consulted.
                if (errorPage != null && errorPage.visibility == View.VISIBLE) {
                    pageType = -2
                    if (Api26.isAvailable(this)) {
                        pageType = -3
                    }
                } else {
                    //页面赋值
                    pageType = when (readerView.getReaderOpenMonitor().getOpenState()) {
                        0, 1 -> {
                            -4
                        }
                        2 -> {
                            getPageType(client)
                        }
                        3 -> {
                            -5
                        }
                        else -> {
                            -6
                        }
                    }
                }


                extra.put("canScroll", canScroll)
                extra.put("page_type", pageType)
            }
            // Buckets for read_chapters: 0 or 1 gives 1, 2 to 3 gives 2, 4 to 7 gives 3, and 8 or
            // more gives 0. For example, 5 chapters give status 3.
            extra.put(
                "status",
                when {
                    chapterCount <= 1 -> 1
                    chapterCount <= 3 -> 2
                    chapterCount <= 7 -> 3
                    else -> 0
                }
            )

            ReportUtil.reportEventWithSource(readerView.getReaderClient(), "novel_sdk_reader_exit", extra, ext_obj)
            // optInt returns 0 when page_type was never put, which happens if the reader client
            // was null.
            extra.put("status", extra.optInt("page_type"))
            ReportUtil.reportEventWithSource(readerView.getReaderClient(), "novel_sdk_reader_exit_reason", extra, ext_obj)
        } else {
            ReportUtil.reportEvent("novel_sdk_reader_exit", extra, ext_obj)
            ReportUtil.reportEvent("novel_sdk_reader_exit_reason", extra, ext_obj)
        }
    }

    /**
     * The store is scoped to the business service's current account id and token.
     */
    fun initSettingsStore() {
        val service = ServiceManager.getService("BUSINESS") as BusinessService?
        if (service != null) {
            settingsStore = service.createPreferences(this,
                service.getAccountId(),
                service.getAccountToken()
            )
        }
    }

    /**
     * The slide-back helper gets a lazily created placeholder View that is not part of the layout.
     */
    override fun getSlideView(): View? {
        return placeholderView
    }

    private val placeholderView: View by lazy { (View(this)) }

    /**
     * Built by the factory in SlideBackConfig on first access, which happens only inside finish.
     */
    private val slideBackManager: SlideBackManager<out ViewGroup> by lazy {
        SlideBackConfig.activityFactory.invoke(this)
    }

    /**
     * -1 means no frame has been seen yet; the first frame only records its timestamp.
     */
    private var lastFrameTimeNanos: Long = -1

    private var frameCostMs: Long = -1

    private val frameCallback: Choreographer.FrameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            onFrame(frameTimeNanos)
        }
    }

    /**
     * Tracks frame intervals only while frameTimeView is set. It re-posts itself each frame until
     * the activity finishes, and onDestroy removes the callback.
     */
    private fun onFrame(frameTimeNanos: Long) {
        if (frameTimeView != null) {
            val hot = frameTimeView!!
            if (lastFrameTimeNanos > 0) {
                // Example: frames at 100,000,000 ns and 116,700,000 ns give 16 ms. If the previous
                // cost was 33 ms, the change of 17 exceeds 5 and the text is updated. max keeps
                // the value at least 1.
                var curFrameTime = max(1L, (frameTimeNanos - lastFrameTimeNanos) / 1000000)
                if (abs(curFrameTime - frameCostMs) > 5) {
                    hot.text = "上一帧耗时：${frameCostMs}ms\n每一帧耗时:${curFrameTime} ms"
                    NovelLog.d("jdoe", "frame $curFrameTime")
                }
                frameCostMs = curFrameTime
            }
            lastFrameTimeNanos = frameTimeNanos
            if (!isFinishing) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    Choreographer.getInstance().postFrameCallback(frameCallback)
            }
        }


    }

    private fun setProgressFlag(isFirst: Boolean) {
    }

    //显示进度条
    fun showProgressView(show: Boolean) {
        NovelLog.d(TAG, "showProgressView $show")
        if (show) {
            progressContainer?.visibility = View.VISIBLE
        } else {
            progressContainer?.visibility = View.GONE
        }
    }

    /**
     * Stores the business callback that the pager listener set up in onCreate invokes.
     */
    fun setPageScrollListener(callback: ActionCallback) {
        pageScrollListener = callback
    }

    /**
     * Every error is caught so onCreate can still finish. The monitor proxy is initialized with
     * this activity before the init flags and URL are sent.
     */
    private fun reportNoInit() {
        try {
            if (!NovelDebugFlags.isSdkInit() || !Docker.isHasInit()) {
                val imonitor: MonitorService? = Docker.getInstance()?.getMonitorProxy()
                val url = intent?.getStringExtra("NOVEL_URL")
                imonitor?.initialize(this)
                imonitor?.monitor(
                    "novel_sdk_reader_empty_para",
                    JSONObject().put("docker", Docker.isHasInit()).put("sdkinit", NovelDebugFlags.isSdkInit())
                        .put("url", url)
                )
            }
        } catch (e: Throwable) {
            Log.e(TAG, "[reportNoInit] ${e.message}")
        }
    }

    /**
     * Called by MemoryLeakMonitor after the watch set up in onDestroy. A toast is shown only in
     * debug builds, and its failure is only logged.
     */
    override fun onLeak() {
        NovelLog.e(TAG, "NovelReaderActivity memory leak!!")
        if (NovelDebugFlags.isDebug()) {
            try {
                ToastHelper.showToast(this, "阅读器内存泄漏了")
            } catch (e: Exception) {
                NovelLog.e(TAG, "NovelReaderActivity memory leak error:$e")
            }
        }
    }

    /**
     * Brand and manufacturer are both compared, ignoring case.
     */
    private fun isSamsung(): Boolean {
        return ("samsung".equals(Build.BRAND, true) || "samsung".equals(Build.MANUFACTURER, true))
    }

    private fun isOppo(): Boolean {
        return ("oppo".equals(Build.BRAND, true) || "oppo".equals(Build.MANUFACTURER, true))
    }

    /**
     * Returns -1 when the current frame has no lines. Otherwise it stops at the first matching
     * line: a PurchaseWebLine gives 1, a ClientPage gives 3, and no match gives 0.
     */
    private fun getPageType(it: ReaderClientWrapper): Int {
        val lines = it.getPageController()?.getCurrentFrame()?.getLines()
        if (lines.isNullOrEmpty().not()) {
            var pageType = 0
            for (line in lines!!) {
                if (line is PurchaseWebLine) {
                    pageType = 1
                    break
                }
                if (line is ClientPage) {
                    pageType = 3
                    break
                }
            }
            return pageType
        }
        return -1
    }
}
