/*
 * Renders a book's cover page inside the reader: the title, author, read and word counts, up to
 * two category tags, the abstract, the score and a temporary page-turn hint. bind() must run
 * first. It stores the reader client and font size, inflates the layout, then fills the views from
 * a NovelInfo. Colours come from the global ThemeState.theme and are applied again whenever the
 * reader's event dispatcher reports an event. While the view is attached, a broadcast receiver and
 * a scroll callback hide the hint when the user changes page-turn mode or starts scrolling.
 */
package com.bytedance.novel.reader.page.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.bytedance.novel.NovelDebugFlags
import com.bytedance.novel.data.item.NovelInfo
import com.bytedance.novel.docker.Docker
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.proguard.ActionCallback
import com.bytedance.novel.proguard.BookCoverUtils
import com.bytedance.novel.proguard.DipConverter
import com.bytedance.novel.proguard.NovelLog
import com.dragon.reader.lib.Observer
import com.bytedance.novel.proguard.ReaderBroadcastReceiver
import com.bytedance.novel.proguard.ThemeColors
import com.bytedance.novel.proguard.ThemeState
import com.dragon.reader.lib.NovelReaderView
import com.bytedance.novel.view.NovelReaderActivity
import com.bytedance.novel.view.RoundedImageView2
import com.dragon.reader.lib.BaseReaderClient as ReaderClient

/**
 * Every view reference below stays null until bind() inflates the layout, so nothing here may be
 * called before bind().
 */
class BookCoverLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(mContext, attrs, defStyleAttr) {
    private var coverImage: RoundedImageView2? = null
    private var nameText: TextView? = null

    private var authorText: TextView? = null
    private var readCountView: BookCoverNumView? = null
    private var wordCountView: BookCoverNumView? = null
    private var tagsContainer: LinearLayout? = null

    private var abstractText: TextView? = null

    private var strokeView: BookCoverStrokeView? = null

    private var scoreText: TextView? = null
    private var starView: StarView? = null

    private var readTipView: TextView? = null

    /**
     * Set only by bind(). It is read for observer registration, for the page-turn direction in the
     * hint, and as the context that category tag clicks open their URLs with.
     */
    private var readerClient: ReaderClient? = null

    /**
     * Holds every category tag created by bindCategories. applyTagStyles and applyTagColor loop
     * over this list to restyle tags when the theme changes.
     */
    private val tagViews = ArrayList<TextView>()
    /**
     * Stays empty until bind(). Only the value "l" picks the larger text sizes, both here and in
     * createCategoryTag and showAbstract. Any other value gets the normal sizes.
     */
    private var fontSize = ""

    // 创建一个新的PageTurnReceiver实例
    private val pageTurnReceiver: ReaderBroadcastReceiver = PageTurnReceiver(mContext)
    private val readerListener = ReaderEventObserver()

    /**
     * The observer is added only if readerClient is already set. So theme updates from reader
     * events only arrive when bind() ran before the view was attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pageTurnReceiver.register("reader_lib_action_page_turn_mode_changed")
        readerClient?.getEventDispatcher()?.addObserver(readerListener)
    }

    /**
     * Undoes both registrations from onAttachedToWindow, so the receiver and the observer never
     * outlive the attached period.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pageTurnReceiver.unregister()
        readerClient?.getEventDispatcher()?.removeObserver(readerListener)
    }

    /**
     * Reacts to every reader view event, whatever its kind, by re-applying all theme colours. The
     * view has no event type of its own to tell theme changes apart.
     */
    inner class ReaderEventObserver : Observer<NovelReaderView.ReaderViewEvent> {
        override fun onEvent(t: NovelReaderView.ReaderViewEvent) {
            NovelLog.debug(TAG, "onReceive")
            applyThemeColors()
        }
    }

    /**
     * Listens for the page-turn-mode broadcast it is registered for on attach. Any other action
     * falls through the when and is ignored.
     */
    inner class PageTurnReceiver(context: Context) : ReaderBroadcastReceiver(context) {
        override fun onReceive(context: Context, intent: Intent, action: String) {
            NovelLog.info("书封收到通知 action = %s", action)
            when (action) {
                "reader_lib_action_page_turn_mode_changed" -> {
                    // The hint text and icon were chosen for the old page-turn direction, so the
                    // hint is faded out instead of being left showing stale guidance.
                    readTipView?.let { hideWithFade(it) }
                }

            }
        }

    }

    /**
     * Inflates the cover layout into this view and caches the children the other methods use.
     * Colours are applied right after the views exist, so the first frame already matches the
     * current theme.
     */
    private fun bindViews() {
        inflate(mContext, R.layout.page_novel_cover, this)

        coverImage = findViewById(R.id.book_cover_img)
        nameText = findViewById(R.id.book_name)
        authorText = findViewById(R.id.author_name)
        readCountView = findViewById(R.id.read_count)
        wordCountView = findViewById(R.id.word_count)
        tagsContainer = findViewById(R.id.tags_container)
        abstractText = findViewById(R.id.abstract_text)
        strokeView = findViewById(R.id.bg_stroke)
        scoreText = findViewById(R.id.score)
        starView = findViewById(R.id.star_view)
        readTipView = findViewById(R.id.read_tip)
        applyThemeColors()
    }

    /**
     * Sizes here use setTextSize's default unit. Both branches give book_abstract and the hint the
     * same sizes; only the other views differ between "l" and normal.
     */
    private fun applyTextSizes() {
        if (fontSize == "l") {
            nameText?.setTextSize(28.0f)
            abstractText?.setTextSize(19.0f)
            authorText?.setTextSize(14.0f)
            findViewById<TextView>(R.id.fanqie_logo)?.setTextSize(14.0f)

            scoreText?.setTextSize(22.0f)
            findViewById<TextView>(R.id.score_unit)?.setTextSize(14.0f)

            findViewById<TextView>(R.id.book_abstract)?.setTextSize(18.0f)
            findViewById<BookCoverNumView>(R.id.read_count)?.setLargeSize(true)
            findViewById<BookCoverNumView>(R.id.word_count)?.setLargeSize(true)
            readTipView?.setTextSize(12.0f)
        } else {
            nameText?.setTextSize(22.0f)
            abstractText?.setTextSize(16.0f)
            authorText?.setTextSize(12.0f)
            findViewById<TextView>(R.id.fanqie_logo)?.setTextSize(12.0f)

            scoreText?.setTextSize(20.0f)
            findViewById<TextView>(R.id.score_unit)?.setTextSize(12.0f)

            findViewById<TextView>(R.id.book_abstract)?.setTextSize(18.0f)
            findViewById<BookCoverNumView>(R.id.read_count)?.setLargeSize(false)
            findViewById<BookCoverNumView>(R.id.word_count)?.setLargeSize(false)
            readTipView?.setTextSize(12.0f)
        }
    }

    /**
     * Picks a palette from ThemeState.theme. Values 2 to 5 each have their own colour set, and
     * every other value falls back to the white resources. The fanqie_logo, top_area,
     * middle_bottom_area and cover_divider lookups are not null-checked, so the layout must
     * already be inflated.
     */
    private fun applyThemeColors() {
        when (ThemeState.theme) {
            2 -> {
                findViewById<ConstraintLayout>(R.id.top_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_top_yellow))
                findViewById<ConstraintLayout>(R.id.middle_bottom_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_bottom_yellow))
                // An alpha of 12 out of 255 keeps the divider a faint tint of the theme colour
                // rather than a solid line.
                findViewById<View>(R.id.cover_divider)
                    .setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            ContextCompat.getColor(mContext, R.color.reader_cover_divider_yellow),
                            12
                        )
                    )

                strokeView?.setStrokeColor(ContextCompat.getColor(mContext, R.color.reader_cover_stroke_yellow))

                applyTextColor(ContextCompat.getColor(mContext, R.color.reader_cover_item_text_yellow))
                // Alpha 127 is about half opacity, so secondary info such as the author and counts
                // reads dimmer than the title.
                applyInfoTextColor(
                    false,
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_item_text_yellow),
                        127
                    )
                )
                //引导
                findViewById<TextView>(R.id.fanqie_logo).setTextColor(ContextCompat.getColor(mContext, R.color.reader_cover_item_text_tag_yellow))
                readTipView?.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_reader_cover_tip_yellow))
            }

            3 -> {
                findViewById<ConstraintLayout>(R.id.top_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_top_green))
                findViewById<ConstraintLayout>(R.id.middle_bottom_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_bottom_green))
                findViewById<View>(R.id.cover_divider)
                    .setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            ContextCompat.getColor(mContext, R.color.reader_cover_divider_green),
                            12
                        )
                    )

                strokeView?.setStrokeColor(ContextCompat.getColor(mContext, R.color.reader_cover_stroke_green))

                applyTextColor(ContextCompat.getColor(mContext, R.color.reader_cover_item_text_green))
                applyInfoTextColor(
                    false,
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_item_text_green),
                        127
                    )
                )
                //引导
                findViewById<TextView>(R.id.fanqie_logo).setTextColor(ContextCompat.getColor(mContext, R.color.reader_cover_item_text_tag_green))
                readTipView?.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_reader_cover_tip_green))
            }

            4 -> {
                findViewById<ConstraintLayout>(R.id.top_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_top_blue))
                findViewById<ConstraintLayout>(R.id.middle_bottom_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_bottom_blue))
                findViewById<View>(R.id.cover_divider)
                    .setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            ContextCompat.getColor(mContext, R.color.reader_cover_divider_blue),
                            12
                        )
                    )

                strokeView?.setStrokeColor(ContextCompat.getColor(mContext, R.color.reader_cover_stroke_blue))

                applyTextColor(ContextCompat.getColor(mContext, R.color.reader_cover_item_text_blue))
                applyInfoTextColor(
                    false,
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_item_text_blue),
                        127
                    )
                )
                //引导
                findViewById<TextView>(R.id.fanqie_logo).setTextColor(ContextCompat.getColor(mContext, R.color.reader_cover_item_text_tag_blue))
                readTipView?.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_reader_cover_tip_blue))
            }

            5 -> {
                findViewById<ConstraintLayout>(R.id.top_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_top_black))
                findViewById<ConstraintLayout>(R.id.middle_bottom_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_bottom_black))
                findViewById<View>(R.id.cover_divider)
                    .setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            ContextCompat.getColor(mContext, R.color.reader_cover_divider_black),
                            12
                        )
                    )

                // Only this theme dims the stroke, to alpha 25. The other themes use the stroke
                // colour at full opacity.
                strokeView?.setStrokeColor(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_stroke_black),
                        25
                    )
                )

                // In this theme even the main text is dimmed, to alpha 153, which is about 60
                // percent.
                applyTextColor(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_item_text_black),
                        153
                    )
                )
                // applyInfoTextColor first sets alpha 127 on the author, the divider and the sub
                // texts. The lines below then raise the author and divider to 153 and lower the
                // sub texts to 76. They must stay after this call or they would be overwritten.
                applyInfoTextColor(
                    false,
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_item_text_black),
                        127
                    )
                )
                //作者
                authorText?.setTextColor(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_item_text_black),
                        153
                    )
                )
                //竖线
                findViewById<TextView>(R.id.vertical_divider).setTextColor(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_item_text_black),
                        153
                    )
                )
                val readCntColor =
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_item_text_black),
                        76
                    )
                readCountView?.setSubTextColor(readCntColor)
                wordCountView?.setSubTextColor(readCntColor)
                //引导
                findViewById<TextView>(R.id.fanqie_logo).setTextColor(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(mContext, R.color.reader_cover_item_text_tag_black),
                        153
                    )
                )
                // This theme alone also recolours the hint text and swaps its icon. The other
                // themes change only the hint's background.
                applyReadTipStyle()
            }

            else -> {
                // The default branch sets opaque colours with no alpha changes. The abstract gets
                // its own colour further down, which is why true is passed so applyInfoTextColor
                // leaves the abstract alone.
                findViewById<ConstraintLayout>(R.id.top_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_top_white))
                findViewById<ConstraintLayout>(R.id.middle_bottom_area)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_bottom_white))
                findViewById<View>(R.id.cover_divider)
                    .setBackgroundColor(ContextCompat.getColor(mContext, R.color.reader_cover_divider_white))

                strokeView?.setStrokeColor(ContextCompat.getColor(mContext, R.color.reader_cover_stroke_white))

                applyTextColor(ContextCompat.getColor(mContext, R.color.reader_cover_item_text_white))
                applyInfoTextColor(
                    true,
                    ContextCompat.getColor(mContext, R.color.reader_cover_item_text_gray_cmp_white)
                )
                //摘要
                abstractText?.setTextColor(ContextCompat.getColor(mContext, R.color.reader_cover_abstract_text_white))
                //引导
                findViewById<TextView>(R.id.fanqie_logo).setTextColor(ContextCompat.getColor(mContext, R.color.reader_cover_item_text_tag_white))
                readTipView?.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_reader_cover_tip_white))
            }
        }
        // Runs after every branch, so the stars and any existing tags are recoloured on each theme
        // change as well.
        starView?.refreshTheme()
        applyTagStyles()
    }

    /**
     * Styles the hint for the theme-5 palette. It sets the background, the text colour at alpha
     * 153, and an arrow icon that points to match the page-turn direction.
     */
    private fun applyReadTipStyle() {
        readTipView?.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_reader_cover_tip_black))
        readTipView?.setTextColor(
            ColorUtils.setAlphaComponent(
                ContextCompat.getColor(mContext, R.color.reader_cover_item_text_black),
                153
            )
        )

        // When the reader client is null, or page turning is not vertical, the left-pointing icon
        // is used.
        val lpClient = readerClient?.getReaderConfig()
        var drawable: Drawable? = null;
        if (lpClient != null && lpClient.isVerticalPageTurn()) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_cover_tip_up)
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_cover_tip_left)
        }
        // Gives the icon the same alpha 153 as the hint text, so icon and text fade together.
        drawable?.alpha = 153
        drawable?.setBounds(
            0,
            0,
            DipConverter.dpToPx(mContext, 8f),
            DipConverter.dpToPx(mContext, 9f)
        )
        // setCompoundDrawables draws only a drawable that has bounds, so the 8 by 9 dp bounds set
        // above are required for the icon to show.
        readTipView?.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * The single entry point. Steps run in this order: fields are stored first because bindViews
     * and applyTextSizes read readerClient and fontSize, then views are inflated, then sizes are
     * set, then the data is filled in.
     */
    fun bind(readerClient: ReaderClient, novelInfo: NovelInfo, normalFontSize: String) {
        this.fontSize = normalFontSize;
        this.readerClient = readerClient
        // Each call inflates the layout again into this view and reassigns the cached references
        // to the views found.
        bindViews();
        applyTextSizes()
        bindNovelInfo(novelInfo)
    }

    /**
     * The cover image is only loaded when a thumbnail URL is present.
     */
    private fun bindNovelInfo(novelInfo: NovelInfo) {
        // 设置封面
        if (!TextUtils.isEmpty(novelInfo.thumbUrl)) {
            // 设置圆角
            coverImage?.setRadius(DipConverter.dpToPx(mContext, 4.0f).toFloat())

            // The image is loaded only when both the cover view and the loader's uiProxy are
            // non-null. Otherwise the cover keeps whatever the layout defines.
            coverImage?.let { Docker.getInstance()?.uiProxy?.loadImage(novelInfo.thumbUrl, it) }
        }

        // 设置书名
        nameText?.text = novelInfo.bookName ?: ""

        // 设置作者
        authorText?.text = novelInfo.author ?: ""

        //设置阅读人数
        if (!TextUtils.isEmpty(novelInfo.readCount)) {
            // formatCount returns a pair. The first part becomes the big number, and the second
            // part is put in front of the localized unit string, so the unit can carry a scale
            // suffix from the formatter.
            val readCountPair = BookCoverUtils.formatCount(novelInfo.readCount)
            readCountView?.setNum(readCountPair.first)
            readCountView?.setUnit(readCountPair.second + resources.getString(R.string.reader_cover_reader_count_unit))
            val readerCountDescription =
                resources.getString(R.string.reader_cover_reader_count_description)
            readCountView?.setDescription(readerCountDescription)
        }

        if (!TextUtils.isEmpty(novelInfo.wordNumber)) {
            val wordCountPair = BookCoverUtils.formatCount(novelInfo.wordNumber)
            wordCountView?.setNum(wordCountPair.first)
            wordCountView?.setUnit(wordCountPair.second + resources.getString(R.string.reader_cover_word_count_unit))
            // Only a status of exactly "0" shows the finished text. Any other value, including
            // null, shows the in-progress text.
            val wordCountDescription = if ("0" == novelInfo.creationStatus) {
                resources.getString(R.string.total_chapter_info_finished)
            } else {
                resources.getString(R.string.total_chapter_info_ing)
            }
            wordCountView?.setDescription(wordCountDescription)
        }

        // 设置分类
        bindCategories(novelInfo.categoryInfos)

        // 设置摘要
        showAbstract(novelInfo.`abstract`)

        // 显示评分
        showScore(novelInfo.score)


        // The page-turn hint is shown only for books the user has no reading history with.
        if (!novelInfo.hasHistory) {
            readTipView?.let { showReadTip(it) }
        }
    }

    /**
     * Sets the abstract, then after the next layout pass trims its line count if it would leave
     * less than 82 dp below it. Nothing happens for an empty abstract, so the view keeps its
     * layout text.
     */
    private fun showAbstract(text: String) {
        if (!TextUtils.isEmpty(text)) {
            abstractText?.text = text

            val observer = abstractText?.viewTreeObserver
            // The geometry this needs, such as bottom_area's y and this view's bottom, is only
            // known after layout, so the check waits for the first global layout.
            observer?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 监听器只调用一次
                    abstractText?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val bottomArea = findViewById<ConstraintLayout>(R.id.bottom_area)
                    // The abstract is taken to start 40 dp below the top of bottom_area. Its
                    // height is estimated with the same text size that applyTextSizes gave it, 19
                    // or 16.
                    val top = bottomArea.y + DipConverter.dpToPx(mContext, 40f)
                    val abstractTextHeight = BookCoverUtils.measureTextHeight(
                        context,
                        text,
                        if (fontSize == "l") 19f else 16f,
                        DipConverter.getScreenWidth(context),
                        DipConverter.dpToPx(context, 6f).toFloat(),
                        DipConverter.dpToPx(context, 80f)
                    )
                    // This is the layout's bottom edge in its parent's coordinates, compared
                    // against the estimated bottom of the abstract.
                    val bottom = this@BookCoverLayout.bottom
                    val diff = bottom - (top + abstractTextHeight)
                    // 下方剩余空间不足时减少摘要行数
                    val limit = DipConverter.dpToPx(mContext, 82f).toFloat()
                    // For example, with a 300 px abstract across 5 lines and a limit of 246 px (82
                    // dp at density 3), a diff of 126 gives operationDiff 120. maxLines then
                    // becomes (300 - 120) / 60 = 3.
                    if (diff < limit) {
                        val operationDiff = limit - diff
                        val layout = abstractText?.layout
                        if (layout != null) {
                            // The average line height comes from the estimated height and the
                            // TextView's real line count. If the TextView has no layout yet, the
                            // trim is skipped.
                            val lineHeight = abstractTextHeight / (layout.lineCount * 1.0f)
                            val max_lines = (abstractTextHeight - operationDiff) / lineHeight
                            abstractText?.maxLines = max_lines.toInt()
                            abstractText?.requestLayout()
                        }
                    }
                }
            })
        }
    }

    /**
     * Places the hint above the bottom navigation area, shows it with a 200 ms fade-in, and hides
     * it again after 3 seconds, on a scroll callback, or on a page-turn-mode broadcast.
     */
    private fun showReadTip(tipView: TextView) {
        // This guard stops a second call from repeating the placement, the listener setup and the
        // delayed hide while the hint is already showing.
        if (tipView.visibility == View.VISIBLE) {
            return
        }
        // The cast assumes the parent gives the hint margin-capable layout params, which a
        // ConstraintLayout or FrameLayout parent does.
        val lp = tipView.layoutParams as ViewGroup.MarginLayoutParams
        // 获取inflate视图的根View的高度
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.component_nav_bottom_height_test, null)
        // Measuring with UNSPECIFIED in both directions yields the layout's natural height,
        // without it ever being attached.
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        val bitmapHeight = rootView.measuredHeight
        // For example, at density 2 with a 100 px test layout, the height is 100 + 25 + 54 = 179
        // px. The navigation bar height is then added to that for the margin.
        val height = bitmapHeight + DipConverter.dpToPx(context, 12.5f) + DipConverter.dpToPx(context, 27f)

        // This cast requires the view's context to be an Activity. Any other context throws here.
        lp.bottomMargin = height + BookCoverUtils.getNavigationBarHeight(mContext as Activity)
        tipView.visibility = View.VISIBLE

        // 上下翻页时改用向上的提示文字和图标
        val lpClient = readerClient?.getReaderConfig()
        // For horizontal page turning the hint keeps the text and icon defined in the layout. Only
        // vertical mode replaces both.
        if (lpClient != null && lpClient.isVerticalPageTurn()) {
            tipView.setText(mContext.getString(R.string.reader_cover_tips_up))
            val drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.icon_cover_tip_up)
            drawable?.setBounds(
                0,
                0,
                DipConverter.dpToPx(mContext, 8f),
                DipConverter.dpToPx(mContext, 9f)
            )
            tipView.setCompoundDrawables(drawable, null, null, null)
        }

        // The scroll listener is installed only inside NovelReaderActivity. In other hosts, only
        // the timer and the broadcast can hide the hint.
        val activity = mContext
        if (activity is NovelReaderActivity) {
            activity.setPageScrollListener(object : ActionCallback {
                override fun onFinished() {
                    NovelLog.debug(TAG, "在封面且页面在滑动，隐藏翻页引导")
                    readTipView?.let {
                        hideWithFade(it)
                    }
                }

            })
        }

        // The hint fades in over 200 ms from fully transparent.
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 200

        tipView.startAnimation(animation)

        // If the hint is already hidden when this fires 3 s later, hideWithFade's visibility check
        // makes it a no-op.
        this.postDelayed(object : Runnable {
            override fun run() {
                hideWithFade(tipView)
            }
        }, 3000)
    }

    /**
     * Hides the hint with a 200 ms fade-out and returns early when it is not visible, so the
     * timer, scroll and broadcast paths can all call it safely more than once.
     */
    private fun hideWithFade(tipView: TextView) {
        if (tipView.visibility != View.VISIBLE) {
            return
        }
        // Visibility changes before the animation starts, so a show or hide arriving during the
        // fade already sees the final state.
        tipView.setVisibility(View.INVISIBLE)
        val animation = AlphaAnimation(1f, 0f)
        animation.duration = 200
        tipView.startAnimation(animation)
    }

    /**
     * Parses the score string and shows it both as text and as stars. An empty or null score
     * leaves both views untouched.
     */
    private fun showScore(score: String?) {
        if (!TextUtils.isEmpty(score)) {
            var part1Text = ""
            var finalScore = 0.0
            try {
                // For example, "4.5" shows the formatted 4.5, "-1" is logged and clamped to 0.0,
                // and a value such as "abc" throws before assignment, so finalScore stays 0.0.
                finalScore = score?.toDouble() ?: 0.0
                if (finalScore < 0) {
                    NovelLog.error(TAG, "negative score!")
                    finalScore = 0.0
                }
                part1Text = BookCoverUtils.formatDecimal(finalScore)
            } catch (e: NumberFormatException) {
                NovelLog.error(TAG, "wrong score format!")
                part1Text = ""
            }
            scoreText?.text = part1Text
            // The stars always get the clamped number, even when the text is blanked.
            starView?.setScore(finalScore)
        }
    }

    /**
     * Builds up to two clickable tags within a budget of 8 characters. The container is hidden
     * when the schema string is empty or parses to nothing.
     */
    private fun bindCategories(categorySchemas: String) {
        if (TextUtils.isEmpty(categorySchemas)) {
            tagsContainer?.visibility = View.GONE
            return
        }

        // Each parsed entry must have both a name and a url. Entries missing either are skipped
        // without using up the tag or character budget.
        val categorySchemaList = BookCoverUtils.parseCategorySchemas(categorySchemas)
        if (categorySchemaList == null || categorySchemaList.isEmpty()) {
            tagsContainer?.visibility = View.GONE
            return
        }

        tagsContainer?.visibility = View.VISIBLE
        // 清除旧的Tag
        tagsContainer?.removeAllViews()

        var tagCount = 0
        var charCount = 0
        // Trace for "Romance" (7 chars) then "City": the first tag is added whole and charCount
        // becomes 7. The second needs 4 chars but only 1 is left, so it shows as "C" plus an
        // ellipsis and the loop ends. A single 10-character name becomes its first 8 characters
        // plus an ellipsis.
        for (categorySchema in categorySchemaList) {
            if (tagCount >= 2) {
                // Tag超过2个，则不显示
                break
            }
            val categoryLabel = categorySchema.name
            val categoryUrl = categorySchema.url
            if (TextUtils.isEmpty(categoryLabel) || TextUtils.isEmpty(categoryUrl)) {
                // label为空
                continue
            }
            if (charCount >= 8) {
                // Tag字符数超过8，整个tag不显示
                break
            }
            if (categoryLabel.length > 8 - charCount) {
                // Tag字符数没超过8，但与前面的字符数之和超过8，取剩下长度的子串并在末尾拼接省略号
                val tag = createCategoryTag(
                    categoryLabel.substring(
                        0,
                        8 - charCount
                    ) + "\u2026", categoryUrl
                )
                tagsContainer?.addView(tag)
                tagViews.add(tag)
                // A truncated tag always ends the loop. It is not counted in tagCount and never
                // gets the first-tag margin.
                break
            }
            val tagView = createCategoryTag(categoryLabel, categoryUrl)
            tagsContainer?.addView(tagView)
            tagViews.add(tagView)
            tagCount++
            charCount += categoryLabel.length
            // The cast works only after addView, because LinearLayout swaps the plain
            // ViewGroup.LayoutParams for its own margin-capable params while adding the view.
            if (tagCount == 1) {
                // 第一个Tag
                val lp = tagView.layoutParams as ViewGroup.MarginLayoutParams
                lp.marginEnd = DipConverter.dpToPx(mContext, 12f)
            }
        }
        // New tags start unstyled, so the theme colours and backgrounds must be applied after the
        // loop.
        applyTagStyles()
    }

    /**
     * Applies the primary text colour to the title, the score, its unit, the main numbers of both
     * count views, and book_abstract.
     */
    private fun applyTextColor(textColor: Int) {
        nameText?.setTextColor(textColor)
        scoreText?.setTextColor(textColor)
        findViewById<TextView>(R.id.score_unit).setTextColor(textColor)
        readCountView?.setMainTextColor(textColor)
        wordCountView?.setMainTextColor(textColor)
        findViewById<TextView>(R.id.book_abstract).setTextColor(textColor)
    }

    /**
     * Applies the secondary colour. The flag exists so the white theme can give the abstract its
     * own colour instead of this one.
     */
    private fun applyInfoTextColor(isWhiteTheme: Boolean, textColor: Int) {
        //作者
        authorText?.setTextColor(textColor)
        //竖线
        findViewById<TextView>(R.id.vertical_divider).setTextColor(textColor)
        //阅读量、字数、连载状态
        readCountView?.setSubTextColor(textColor)
        wordCountView?.setSubTextColor(textColor)
        //摘要，白色主题另行设置
        if (!isWhiteTheme) {
            abstractText?.setTextColor(textColor)
        }
    }

    /**
     * Does nothing while the tag container is hidden, for example when there are no categories.
     * That is also why applyThemeColors can call it before bindCategories has run.
     */
    private fun applyTagStyles() {
        if (tagsContainer?.visibility == View.VISIBLE) {
            val rightDrawable =
                ContextCompat.getDrawable(context, R.drawable.icon_category_jump_white)
            // This sets the arrow icon to full opacity, 255.
            rightDrawable?.setAlpha((1.0f * 255).toInt())

            when (ThemeState.theme) {
                2 -> {
                    applyTagColor(
                        ContextCompat.getColor(
                            context,
                            R.color.reader_cover_item_text_yellow
                        ), rightDrawable
                    )
                    // Each tag is given its own background drawable from the resources.
                    for (tag in tagViews) {
                        tag.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_reader_cover_tag_yellow
                            )
                        )
                    }
                }

                3 -> {
                    applyTagColor(
                        ContextCompat.getColor(
                            context,
                            R.color.reader_cover_item_text_green
                        ), rightDrawable
                    )
                    for (tag in tagViews) {
                        tag.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_reader_cover_tag_green
                            )
                        )
                    }
                }

                4 -> {
                    applyTagColor(
                        ContextCompat.getColor(context, R.color.reader_cover_item_text_blue),
                        rightDrawable
                    )
                    for (tag in tagViews) {
                        tag.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_reader_cover_tag_blue
                            )
                        )
                    }
                }

                5 -> {
                    applyTagColor(
                        ColorUtils.setAlphaComponent(
                            ContextCompat.getColor(
                                context,
                                R.color.reader_cover_item_text_black
                            ), 153
                        ), rightDrawable
                    )
                    for (tag in tagViews) {
                        tag.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_reader_cover_tag_black
                            )
                        )
                    }
                }

                else -> {
                    applyTagColor(
                        ContextCompat.getColor(
                            context,
                            R.color.reader_cover_item_text_white
                        ), rightDrawable
                    )
                    for (tag in tagViews) {
                        tag.setBackground(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.bg_reader_cover_tag_white
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns immediately when no tags exist.
     */
    private fun applyTagColor(textColor: Int, rightDrawable: Drawable?) {
        if (tagViews.size < 1) {
            return
        }

        // One arrow drawable is tinted once here and shared by every tag, so all tags show the
        // same tinted icon.
        ThemeColors.applyColorFilter(textColor, rightDrawable)

        for (tagView in tagViews) {
            tagView.setTextColor(textColor)
            //箭头图标
            rightDrawable?.setBounds(
                0,
                0,
                DipConverter.dpToPx(mContext, 5f),
                DipConverter.dpToPx(mContext, 9f)
            )
            // The arrow sits on the right of the text with a 5 dp gap and fixed 5 by 9 dp bounds.
            tagView.setCompoundDrawablePadding(DipConverter.dpToPx(mContext, 5f))
            tagView.setCompoundDrawables(null, null, rightDrawable, null)
            tagView.gravity = Gravity.CENTER
        }
    }

    /**
     * @param text Tag中的文字
     * @return 用于显示分类Tag的TextView
     */
    private fun createCategoryTag(text: String, categoryUrl: String): TextView {
        // Sizes are given in dip, not the default sp unit used elsewhere, so these tags do not
        // scale with the system font setting.
        val textView = TextView(mContext)
        if (fontSize != "l") {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        textView.text = text
        textView.includeFontPadding = false
        textView.isSingleLine = true
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.gravity = Gravity.CENTER

        // A click opens the tag's URL through NovelDebugFlags.openScheme, using the reader
        // client's context and an empty Bundle. If the client or its context is null, the click
        // does nothing.
        textView.setOnClickListener {
            val ctx = readerClient?.getContext()
            ctx?.let {
                val params = Bundle()
                NovelDebugFlags.openScheme(it, Uri.parse(categoryUrl), params, null)
            }
        }
        return textView
    }

    companion object {
        /**
         * Shared log tag for all debug and error messages from this view.
         */
        private val TAG = NovelLog.buildTag("BookCoverLayout")
    }
}
