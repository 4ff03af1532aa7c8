/*
 * Draws the reader's page chrome: a header line with the chapter title cut with an ellipsis, and a
 * status bar with reading progress, the time and a battery gauge. layoutBatteryRect places the
 * battery icon inside mBottomRect, and calculateRect shrinks the page for an optional header view.
 * drawStatusBar uses that battery rectangle, so layout must run before drawing. Progress is
 * recomputed from the chapter index on each status-bar draw and kept in a companion field that all
 * instances share.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.widget.FrameLayout
import com.bytedance.novel.pangolin.R
import java.util.Date
import java.util.Locale
import com.dragon.reader.lib.AdjacentPage
import com.dragon.reader.lib.HeaderRectProvider
import com.dragon.reader.lib.SinglePageView

class NovelPageDrawHelper : HeaderRectProvider() {

    private val batteryRect = Rect()
    private val batteryOuterRect = Rect()
    private val batteryProvider = BatteryMonitor.getInstance()
    /**
     * Measured from the paint on the first draw call that has a rect; -1 means it has not been
     * measured yet.
     */
    private var lineHeight = -1
    private var batteryBitmap: Bitmap? = null
    private val ellipsis = "..."

    companion object {
        /**
         * Holds the last progress fraction from getProgressText; every instance shares it, and
         * getCurrentProgressRatio reads it.
         */
        private var progressRatio: Float = 0f
        fun getCurrentProgressRatio(): Float {
            return progressRatio
        }
    }

    override fun drawStatusBar(pageData: AdjacentPage?, canvas: Canvas, rect: Rect,
            singlePageView: FrameLayout, paint: Paint) {
        if (pageData is FinishedPage) {//finished page will draw its own status bar
            return
        }
        if (shouldSkip(pageData)) {
            return
        }
        pageData?.run {
            if (isHeaderPage()) {
                val context = singlePageView.context
                paint.textSize = getTextSize(context)
                paint.color = ThemeColors.resolveColor(readerConfig.themeIndex,
                        1, 0.2f)
                val textPagePair = getPageText(context, this) ?: ""
                val textHeight = paint.descent() - paint.ascent()
                var offsetY: Float

                // Progress text is right-aligned to rect.right. The y value centers the
                // ascent-to-descent box in the rect and turns it into a baseline.
                if (textPagePair.isNotEmpty()) {
                    val offsetX = rect.right - paint.measureText(textPagePair)
                    offsetY = rect.top + (rect.height() - textHeight) / 2 + textHeight - paint.descent()
                    paint.style = Paint.Style.FILL
                    canvas.drawText(textPagePair, offsetX, offsetY, paint)
                }


                // The time and the battery gauge draw only when the config's battery object has
                // show equal to "1"; a missing object skips both.
                val batteryJson = ClientUtils.getManager(readerClient, ConfigProvider::class.java).getConfig().optJSONObject("battery")
                if (TextUtils.equals("1", batteryJson?.optString("show"))) {
                    val timeTxt = UiUtils.formatDate(Date(), "HH:mm")
                    // The time sits 8dp right of the battery icon, whose rect comes from
                    // layoutBatteryRect.
                    val timeLeft = batteryOuterRect.right + UiUtils.dpToPx(context, 8F)
                    offsetY = rect.top + (rect.height() - textHeight) / 2 + textHeight - paint.descent()
                    paint.style = Paint.Style.FILL
                    canvas.drawText(timeTxt, timeLeft.toFloat(), offsetY, paint)

                    paint.style = Paint.Style.FILL
                    val batteryBitmap = getBatteryBitmap(context)
                    if (null != batteryBitmap) {
                        canvas.drawBitmap(batteryBitmap, null, batteryOuterRect, paint)
                    }

                    val paddingSize = UiUtils.dpToPx(context, 3F)
                    // The inner rect trims a third of the padding off the right, then insets by
                    // the full padding on every side. The fill grows from its left edge by the
                    // battery level, e.g. a level of 0.5 on a 40px rect fills 20px.
                    batteryRect.set(batteryOuterRect.left, batteryOuterRect.top,
                            batteryOuterRect.right - (paddingSize / 3), batteryOuterRect.bottom)
                    batteryRect.inset(paddingSize, paddingSize)
                    val batteryFillWidth = batteryRect.left + batteryRect.width() * getBatteryFillRatio()
                    canvas.drawRect(batteryRect.left.toFloat(), batteryRect.top.toFloat(), batteryFillWidth,
                            batteryRect.bottom.toFloat(), paint)
                }
            }
        }

    }

    /**
     * Decodes the icon again only when the theme index has changed since the last decode;
     * otherwise it returns the cached bitmap.
     */
    private fun getBatteryBitmap(context: Context): Bitmap? {
        if (null != batteryBitmap && batteryStyle == readerConfig.themeIndex) {
            return batteryBitmap
        }
        batteryStyle = readerConfig.themeIndex
        batteryBitmap = BitmapFactory.decodeResource(context.resources, getBatteryIconRes(batteryStyle))
        return batteryBitmap
    }

    /**
     * Skips when the page is null, has no elements, or the status bar is hidden.
     */
    override fun shouldSkip(pageData: AdjacentPage?): Boolean {
        return pageData.let {
            val shouldSkip = (it?.elements?.isNotEmpty() == true && !readerConfig.isStatusBarHidden)
            !shouldSkip
        }
    }

    fun getBottomRect(): Rect {
        return mBottomRect
    }

    private fun drawTextWithEllipsis(pageData: AdjacentPage, context: Context, canvas: Canvas, rect: Rect, paint: Paint) {
        if (shouldSkip(pageData)) return
        if (TextUtils.isEmpty(pageData.text)) return
        var text = pageData.text!!
        applyPaint(paint)
        val config = readerConfig
        paint.color = config.textColor
        paint.textSize = getTextSize(context)
        // Title width is capped at half the screen width, e.g. 540px on a 1080px screen. Longer
        // text is cut where breakText fits within 540 minus the ellipsis width, and then "..." is
        // appended.
        pageWidth = (CoverChecker.screenWidth(context).toFloat() / 2).toInt()
        if (paint.measureText(text) > pageWidth) {
            val ellipsisSize = paint.measureText(ellipsis)
            val measureWithSize = paint.breakText(text, true, pageWidth - ellipsisSize, null)
            text = text.substring(0, measureWithSize) + ellipsis
        }
        // The baseline sits 16dp below rect.top, which draw moves down by one line height on its
        // first call.
        canvas.drawText(text, rect.left.toFloat(), (rect.top + UiUtils.dpToPx(context, 16F)).toFloat(), paint)
    }

    override fun draw(pageData: AdjacentPage?, context: Context?, canvas: Canvas?, rect: Rect?, paint: Paint?) {
        paint?.run {
            pageWidth = contentRect.width()
            // rect.top shifts down by one line height only once per instance, on the first call
            // that has both a paint and a rect.
            if (lineHeight == -1 && rect != null) {
                lineHeight = (descent() - ascent()).toInt()
                rect.top += lineHeight
            }
        }
        if (pageData != null && context != null && canvas != null && rect != null && paint != null) {
            drawTextWithEllipsis(pageData, context, canvas, rect, paint)
        }
    }

    override fun getPageText(context: Context, singlePageData: AdjacentPage): String? {
        return getProgressText(singlePageData)
    }

    private fun getProgressText(pageData: AdjacentPage): String {
        val indexProvider = readerClient.indexProvider
        val chapterCount = indexProvider.getChapterCount()
        // The first page (index 0) and a book with no chapters show no progress. Otherwise
        // progress is (chapter index + 1) / chapter count, e.g. index 4 of 10 gives "50.0%", with
        // a floor of 1.0%.
        return if (pageData.index == 0 || chapterCount == 0) {
            ""
        } else {
            progressRatio = (readerClient.indexProvider.getChapterIndex(pageData.chapterId).toFloat() + 1) / chapterCount
            val progress = progressRatio * 100
            String.format(Locale.getDefault(), "%.1f%%", maxOf(1f, progress))
        }
    }

    fun getBatteryFillRatio(): Float {
        return batteryProvider.fetchBatteryInfo(readerClient.context).level
    }

    /**
     * Themes 1 and 4 share the blue icon; any theme not listed uses white.
     */
    fun getBatteryIconRes(themeIndex: Int): Int {
        return when (themeIndex) {
            1 -> R.drawable.icon_battery_empty_blue
            2 -> R.drawable.icon_battery_empty_yellow
            3 -> R.drawable.icon_battery_empty_green
            4 -> R.drawable.icon_battery_empty_blue
            5 -> R.drawable.icon_battery_empty_black
            else -> R.drawable.icon_battery_empty_white
        }
    }

    /**
     * Refreshes the config and moves contentRect.top down by 4dp on each call. It also caps text
     * width at 200dp and centers a 23x12dp battery icon vertically on mBottomRect at its left
     * edge.
     */
    override fun layoutBatteryRect(singlePageView: SinglePageView) {
        readerConfig.refresh()
        val ctx = singlePageView.context
        val iconHight = UiUtils.dpToPx(ctx, 12F)
        val iconWidth = UiUtils.dpToPx(ctx, 23F)

        contentRect.top += UiUtils.dpToPx(ctx, 4F)
        maxTextWidth = UiUtils.dpToPx(readerClient.context, 200F)
        batteryOuterRect.set(mBottomRect.left, mBottomRect.centerY() - iconHight / 2,
                mBottomRect.left + iconWidth, mBottomRect.centerY() + iconHight / 2)
    }

    private var headerView: ReaderCustomView? = null

    fun setHeaderView(view: ReaderCustomView) {
        headerView = view
    }

    override fun calculateRect(singlePageView: SinglePageView, pageRect: Rect) {
        // Header height is taken off the page bottom only when the status bar is shown and a
        // header view exists with intercept enabled; a null header counts as hidden.
        val isStatusBarHidden = (readerConfig.isStatusBarHidden || headerView?.isInterceptEnabled() != true)
        pageRect.bottom = if (isStatusBarHidden) {
            singlePageView.measuredHeight - singlePageView.paddingBottom
        } else {
            singlePageView.measuredHeight - singlePageView.paddingBottom - (headerView?.getMeasureHeight() ?: 0)
        }
        NovelLog.info("NovelSdk.NovelPageDrawHelper", "beforeCalculateRect ${pageRect.bottom} and ${headerView?.isInterceptEnabled()}")
        super.calculateRect(singlePageView, pageRect)
    }
}
