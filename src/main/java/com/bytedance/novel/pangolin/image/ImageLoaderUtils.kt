package com.bytedance.novel.pangolin.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an image into a view with the loader the host registered (NovelSDK.registerNovelImageLoader),
 * else with Glide.
 */
object ImageLoaderUtils {
    fun loadImage(url: String, imageView: ImageView) {
        val loader = NovelImageLoaderHolder.imageLoader
        if (loader != null) {
            loader.loadImage(url, imageView)
        } else {
            Glide.with(imageView).load(url).into(imageView)
        }
    }
}
