package com.bytedance.novel.pangolin.image

import android.widget.ImageView

/**
 * The host's image loader, which the SDK's views load their pictures through.
 */
interface INovelImageLoader {
    fun loadImage(url: String, imageView: ImageView)
}
