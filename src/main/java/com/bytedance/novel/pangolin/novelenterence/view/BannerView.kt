/*
 * Shows one full-width banner picture as an entrance. Tapping it opens the novel page and reports
 * a "banner" click through EntranceItemView, and show() reports a "banner" display. setViewType
 * picks one of three fixed remote images by aspect key, and an unknown key is logged and given the
 * 16:9 image.
 */
package com.bytedance.novel.pangolin.novelenterence.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.bytedance.novel.pangolin.data.NovelInfo
import com.bytedance.novel.pangolin.image.ImageLoaderUtils
import com.bytedance.novel.proguard.NovelLog
import org.json.JSONException

/**
 * 入口：banner入口样式
 */
class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EntranceItemView(context, attrs, defStyleAttr) {
    private val bannerImage: ImageView

    init {
        // The click listener is attached once here, so the banner opens the novel page no matter
        // which image setViewType later loads.
        bannerImage = ImageView(context).apply {
            setOnClickListener { openNovelPageWithReport("banner") }
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
        }

        // The width fills the parent and the height wraps its content; with adjustViewBounds the
        // height follows the loaded picture's proportions.
        addView(
            bannerImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Only the type is used here; data and isDarkMode are ignored, and each call starts a new load
     * into the same ImageView.
     */
    override fun setViewType(type: String, data: List<NovelInfo>, isDarkMode: Boolean) {
        when (type) {
            "sixteen_three" -> {
                ImageLoaderUtils.loadImage(
                    "https://sf3-scmcdn-tos.pglstatp-toutiao.com/obj/novel-sdk-pangle/picture/entrance/banner-16-3.png",
                    bannerImage
                )
            }

            "sixteen_five" -> {
                ImageLoaderUtils.loadImage(
                    "https://sf3-scmcdn-tos.pglstatp-toutiao.com/obj/novel-sdk-pangle/picture/entrance/banner-16-5.png",
                    bannerImage
                )
            }

            "sixteen_nine" -> {
                ImageLoaderUtils.loadImage(
                    "https://sf3-scmcdn-tos.pglstatp-toutiao.com/obj/novel-sdk-pangle/picture/entrance/banner-16-9.png",
                    bannerImage
                )
            }

            else -> {
                // An unknown key such as "two_one" is logged under the base view's tag and still
                // requests the 16:9 picture, so the banner gets an image either way.
                NovelLog.error("BaseEntranceView", "BannerView setViewType error type: $type")
                ImageLoaderUtils.loadImage(
                    "https://sf3-scmcdn-tos.pglstatp-toutiao.com/obj/novel-sdk-pangle/picture/entrance/banner-16-9.png",
                    bannerImage
                )
            }
        }
    }

    @Throws(JSONException::class)
    override fun show() {
        reportPathShow("banner")
    }
}
