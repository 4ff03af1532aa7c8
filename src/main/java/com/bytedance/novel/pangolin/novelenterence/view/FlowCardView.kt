/*
 * Flow-card entrance with three novel covers and a "more" row. The row opens the novel page, each
 * cover opens the reader for its own novel, and both report under "flowcardv2", the name show()
 * also uses for its display report. setViewType fills the covers from the first three novels and
 * then applies the light or dark colours. With fewer than three novels it changes nothing.
 */
package com.bytedance.novel.pangolin.novelenterence.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.novel.pangolin.R
import com.bytedance.novel.pangolin.data.NovelInfo
import com.bytedance.novel.pangolin.image.ImageLoaderUtils
import com.bytedance.novel.proguard.CoverChecker
import com.bytedance.novel.view.RoundedImageView2
import org.json.JSONException

/**
 * 入口：FLow卡片样式
 */
class FlowCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EntranceItemView(context, attrs, defStyleAttr) {
    /**
     * Inflated with no root; addView below gives it full width and wrapped height.
     */
    private val contentView: View =
        LayoutInflater.from(context).inflate(R.layout.novel_flowcard_v2, null)

    init {
        // Set once here, so "more" works even before setViewType fills any cover.
        contentView.findViewById<LinearLayout>(R.id.ll_more).setOnClickListener { openNovelPageWithReport(
            "flowcardv2"
        ) }
        addView(contentView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun setDarkMode(isDarkMode: Boolean) {
        // Each colour pair switches on the same flag; the background becomes black or white, and
        // the title, the "more" text and the arrow icon follow.
        contentView.setBackgroundColor(context.resources.getColor(if (isDarkMode) R.color.black else R.color.white))
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_title)
        tvTitle?.setTextColor(context.resources.getColor(if (isDarkMode) R.color.novel_sdk_color_c1c1c1 else R.color.novel_sdk_color_222222))
        val tvMore = contentView.findViewById<TextView>(R.id.tv_more)
        tvMore?.setTextColor(context.resources.getColor(if (isDarkMode) R.color.novel_sdk_color_787878 else R.color.novel_sdk_color_999999))
        val ivMore = contentView.findViewById<ImageView>(R.id.icon_more)
        ivMore.setImageDrawable(context.resources.getDrawable(if (isDarkMode) R.drawable.icon_more_dark else R.drawable.icon_more))
    }

    override fun setViewType(type: String, data: List<NovelInfo>, isDarkMode: Boolean) {
        // With fewer than three novels it returns early, so the covers get no image or listener
        // and the dark-mode colours are not applied.
        if (data.size < 3) {
            return
        }

        // imageView
        val imageViewList = ArrayList<View>()
        // This finds the covers inside contentView, which is this view's child.
        imageViewList.add(findViewById(R.id.riv_1))
        imageViewList.add(findViewById(R.id.riv_2))
        imageViewList.add(findViewById(R.id.riv_3))

        // 只填充与封面数量相同的小说
        data.take(imageViewList.size).forEachIndexed { index, novelInfo ->
            // 填充数据
            val imageView = imageViewList[index] as RoundedImageView2
            // TextUtils.isEmpty covers both null and "", so a novel with no URL keeps the cover's
            // current image.
            if (!TextUtils.isEmpty(novelInfo.imageUrl)) {
                ImageLoaderUtils.loadImage(novelInfo.imageUrl, imageView)
            }
            // The corner radius is CoverChecker.toPx(context, 2f), set on every call.
            imageView.setRadius(CoverChecker.toPx(context, 2f))

            // Each cover gets a new listener bound to its own novel, so calling setViewType again
            // replaces the earlier targets.
            imageView.setOnClickListener(
                FlowCardView.ItemClickListener(
                    novelInfo,
                    this@FlowCardView,
                    imageViewList
                )
            )
        }
        // Colours are applied only after the covers are filled, and only when there were enough
        // novels.
        setDarkMode(isDarkMode)
    }

    @Throws(JSONException::class)
    override fun show() {
        reportPathShow("flowcardv2")
    }

    /**
     * Keeps the novel it was built with, so a click opens that novel even if the card's data
     * changes later.
     */
    class ItemClickListener(
        private val info: NovelInfo,
        private val flowCardView: FlowCardView,
        private val list: MutableList<View>
    ) : View.OnClickListener {
        /**
         * The clicked view is not used; the novel comes from the constructor, and the card does
         * the opening and reporting.
         */
        override fun onClick(v: View) {
            flowCardView.openNovelReaderWithReport(
                "flowcardv2",
                info
            )
        }
    }
}
