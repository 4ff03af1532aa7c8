/*
 * Shared helpers for the book cover page and the UI around it. Cover detection combines two checks
 * behind the coverAliveEnable switch: whether the frame's current page is the one-line cover at
 * index 0 of chapter 0, or whether a given page passes CoverPageChecker as that first page. The
 * show and stay reports work as a pair through the client's config: reportCoverShow stamps
 * startTime, and reportCoverStayTime turns the gap into a stay time and clears the stamp. The rest
 * formats counts, parses category JSON, measures text and reads the navigation bar height, while
 * coverAbValue is filled by CoverAbInfoCallback once registered.
 */
package com.bytedance.novel.proguard

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import com.bytedance.novel.data.item.CategorySchema
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.reader.page.view.BookCoverView
import com.dragon.reader.lib.NovelReaderView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.dragon.reader.lib.BaseReaderClient as ReaderClient
import java.math.RoundingMode
import java.text.DecimalFormat
import com.dragon.reader.lib.AdjacentPage

object BookCoverUtils {
    private val TAG = NovelLog.buildTag("BookCoverUtils")
    /**
     * Starts as "1" and is replaced with whatever string CoverAbInfoCallback receives.
     */
    var coverAbValue = "1"
    /**
     * Cleared by reportCoverStayTime; nothing else in this object sets it.
     */
    var coverAbFlag = false

    val tag: String
        get() = TAG

    fun registerCoverAbCallback() {
        // Both the Docker instance and its cover proxy are null-checked, so if either is missing
        // this call registers nothing and coverAbValue keeps its default.
        Docker.getInstance()?.bookCoverProxy?.getDefault(CoverAbInfoCallback)
    }


    /**
     * 当前页为封面页
     *
     * @return true表示当前页面为封面页
     */
    private fun isBookCoverPage(client: ReaderClient?, page: AdjacentPage?): Boolean {
        // Recognises the page BookCoverProcessor inserts: index 0 of chapter 0, holding exactly
        // one line that is a BookCoverView.
        return client != null &&
                page != null &&
                page.index == 0 &&
                client.chapterIndexProvider.getIndexOf(page.chapterId) == 0 &&
                page.lineList.size == 1 &&
                page.lineList[0] is BookCoverView
    }

    private fun isFirstPageOfBook(client: ReaderClient?, page: AdjacentPage?): Boolean {
        if (!NovelReaderView.coverAliveEnable.isEnabled()) {
            return false
        }
        if (page == null) {
            return false
        }
        // A null client makes the comparison null == 0, which is false, so no page counts as the
        // first page.
        val isFirstChapter = client?.chapterIndexProvider?.getIndexOf(page.chapterId) == 0
        return CoverPageChecker.isCoverPage(page) && isFirstChapter && page.index == 0
    }

    /**
     * 封面页在frame中展示
     *
     * @return true表示封面显示在frame中，非内容区
     */
    internal fun isCoverFrameVisible(client: ReaderClient?): Boolean {
        if (!NovelReaderView.coverAliveEnable.isEnabled()) {
            return false
        }
        if (client == null) {
            return false
        }
        return isBookCoverPage(client, client.frameController.currentPage)
    }

    /**
     * 判断页面是否是封面页
     *
     * @param client     阅读器client
     * @param prevPage 当前呈现页面
     * @return true表示是封面页（分页遍历/frame中展示）
     */
    fun shouldShowBookCover(client: ReaderClient?, prevPage: AdjacentPage?): Boolean {
        // Both checks return false while coverAliveEnable is off, so this is then false for any
        // input.
        return isCoverFrameVisible(client) || isFirstPageOfBook(client, prevPage)
    }

    /**
     * 格式化小数
     *
     * @param number 要格式化的小数
     * @return 格式化后的字符串
     */
    fun formatDecimal(number: Double): String {
        return try {
            // The pattern keeps at most one fraction digit and drops a trailing zero, and
            // HALF_DOWN rounds an exact half down: 1.25 gives "1.2", 1.26 gives "1.3", 3.0 gives
            // "3".
            val numberFormat = DecimalFormat("0.#")
            numberFormat.roundingMode = RoundingMode.HALF_DOWN
            numberFormat.format(number)
        } catch (e: ArithmeticException) {
            NovelLog.error(TAG, "wrong number when format number")
            ""
        }

    }

    /**
     * 转换数字为万或亿
     *
     * @param count 要转换的数
     * @return 转换后的结果
     */
    fun formatCount(count: String?): Pair<String, String> {
        // Null, empty and non-numeric input all yield ("0", "").
        if (count == null || count.isEmpty()) {
            NovelLog.error(TAG, "empty number!")
            return Pair("0", "")
        }
        var number: Long
        try {
            number = java.lang.Long.parseLong(count)
        } catch (e: NumberFormatException) {
            NovelLog.error(TAG, e.message)
            return Pair("0", "")
        }

        // The bounds differ: the hundred-million bound is inclusive, the other two are strict. So
        // 100000000 gives ("1", "亿"), 10000000 falls to the ten-thousand unit as ("1000", "万"),
        // 12500 gives ("1.2", "万"), and 10000 stays ("10000", ""). Negative numbers reach the last
        // branch unchanged.
        return when {
            number >= 100000000 -> {
                Pair(
                    formatDecimal(number / 100000000.0),
                    "亿"
                )
            }
            number > 10000000 -> {
                Pair(
                    formatDecimal(number / 10000000.0),
                    "千万"
                )

            }
            number > 10000 -> {
                Pair(
                    formatDecimal(number / 10000.0),
                    "万"
                )
            }
            else -> Pair(formatDecimal(number / 1.0), "")
        }
    }

    fun parseCategorySchemas(categories: String?): ArrayList<CategorySchema> {
        val categorySchemas = ArrayList<CategorySchema>()
        if (TextUtils.isEmpty(categories)) {
            NovelLog.error(TAG, "Category string is empty")
            return categorySchemas
        }

        try {
            // Expects an array of objects keyed "Name" and "category_schema_url"; elements with
            // either value missing or empty are skipped, and on a JSONException the schemas parsed
            // before it are still returned.
            val categoriesArray = JSONArray(categories)
            val length = categoriesArray.length()
            for (i in 0 until length) {
                val category = categoriesArray.get(i) as JSONObject
                val name = category.optString("Name", "")
                val url = category.optString("category_schema_url", "")
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url)) {
                    val schema = CategorySchema(name, url)
                    categorySchemas.add(schema)
                }
            }
        } catch (e: JSONException) {
            NovelLog.error(TAG, "Category string has wrong format, " + e.message)
        }

        return categorySchemas
    }

    /**
     * 封面页显示埋点
     *
     * @param client
     */
    internal fun reportCoverShow(client: ReaderClientWrapper?) {
        if (client == null) {
            return
        }
        val jsonObject = JSONObject()
        val bookInfo = client.getBookInfo()
        if (bookInfo != null) {
            jsonObject.put("novel_id", bookInfo.bookId)
        }
        jsonObject.put("is_novel", "1")
        jsonObject.put("is_novel_reader", "1")
        client.getManager(ReportManager::class.java).report("show_book_cover", jsonObject)

        // Marks when the cover became visible; reportCoverStayTime measures from this stamp, so it
        // must run after this report to record a non-zero stay.
        client.config.startTime = SystemClock.elapsedRealtime()
    }

    internal fun reportCoverStayTime(client: ReaderClientWrapper?) {
        if (client == null) {
            return
        }
        val jsonObject = JSONObject()
        val nowTime = SystemClock.elapsedRealtime()
        // A zero startTime means no show is pending, so nothing is added. The gap is added to the
        // stored stayTime, which is never reset here: with startTime 5000, now 8000 and a stored
        // 2000, stay_time is 5000 and _negative_pause_duration is 2000.
        val addStayTime = if (client.config.startTime != 0L) nowTime - client.config.startTime else 0L
        val negativePauseTime = client.config.stayTime
        client.config.stayTime = addStayTime + negativePauseTime
        jsonObject.put("stay_time", client.config.stayTime)
        jsonObject.put("_negative_pause_duration", negativePauseTime)
        jsonObject.put("_start_time", client.config.startTime)
        jsonObject.put("_cur_time", nowTime)

        val bookInfo = client.getBookInfo()
        if (bookInfo != null) {
            jsonObject.put("novel_id", bookInfo.bookId)
        }
        jsonObject.put("is_novel", "1")
        jsonObject.put("is_novel_reader", "1")
        jsonObject.put("item_type", "reader_cover")
        // Clearing the stamp stops a second call from counting the same interval again.
        client.config.startTime = 0L
        client.getManager(ReportManager::class.java).report("stay_page", jsonObject)
        coverAbFlag = false
    }

    /**
     * 测量文本高度
     *
     * @param context     上下文
     * @param text        内容
     * @param textSize    字号
     * @param pageWidth   页面宽度
     * @param lineSpacing 行间距
     * @param paddingHor  左右paddings
     * @return 文本高度
     */
    internal fun measureTextHeight(
        context: Context,
        text: CharSequence?,
        textSize: Float,
        pageWidth: Int,
        lineSpacing: Float,
        paddingHor: Int
    ): Int {
        // A throwaway TextView that is never attached is used only to measure; the result is in
        // pixels.
        val bookCoverDesc = TextView(context)
        bookCoverDesc.text = text
        bookCoverDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        bookCoverDesc.setLineSpacing(lineSpacing, 1f)
        // Lines wrap at the page width minus the horizontal padding, while the UNSPECIFIED height
        // lets the view report its full height.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            pageWidth - paddingHor,
            View.MeasureSpec.AT_MOST
        )
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        bookCoverDesc.measure(widthMeasureSpec, heightMeasureSpec)

        return bookCoverDesc.measuredHeight
    }

    /**
     * 获取导航栏的高度
     *
     * @param activity activity
     * @return 导航栏高度
     */
    internal fun getNavigationBarHeight(activity: Activity): Int {
        var navigationBarHeight = 0
        // From API 17 the real screen size is compared with the usable size, and a gap larger than
        // the status bar is taken as a navigation bar: real 2340 and usable 2208 with a 72 px
        // status bar gives a 132 gap, so the system navigation_bar_height is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val display = activity.windowManager.defaultDisplay
            val point = Point()
            val realPoint = Point()

            display.getSize(point)
            display.getRealSize(realPoint)
            val resources = activity.resources
            val navigationBarHeightId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val statusBarHeightId =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            val navigationHeight = resources.getDimensionPixelSize(navigationBarHeightId)
            val statusHeight = resources.getDimensionPixelSize(statusBarHeightId)
            //虚拟导航和状态栏高度都存在，说明有虚拟导航
            if (realPoint.y - point.y > statusHeight) {
                navigationBarHeight = navigationHeight
            }

        } else {
            // 是否存在NavigationBar
            val hasNavigationBar =
                !(ViewConfiguration.get(activity).hasPermanentMenuKey() || KeyCharacterMap.deviceHasKey(
                    KeyEvent.KEYCODE_BACK
                ))
            // Before API 17, a device with neither a permanent menu key nor a hardware back key is
            // assumed to draw a software navigation bar.
            if (hasNavigationBar) {
                val resources = activity.resources
                val navigationBarHeightId =
                    resources.getIdentifier("navigation_bar_height", "dimen", "android")
                navigationBarHeight = resources.getDimensionPixelSize(navigationBarHeightId)
            }
        }
        return navigationBarHeight
    }

    /**
     * Stores the string from the cover proxy in coverAbValue as it is.
     */
    internal object CoverAbInfoCallback : Function1<String, Unit> {
        override fun invoke(it: String) {
            NovelLog.debug(tag, "[initCoverAbInfo] $it")
            coverAbValue = it
        }
    }
}
