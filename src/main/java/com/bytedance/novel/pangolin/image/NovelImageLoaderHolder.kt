/*
 * Holds one process-wide, nullable image loader that other code sets and reads.
 */
package com.bytedance.novel.pangolin.image

object NovelImageLoaderHolder {
    /**
     * 全局图片请求实例
     */
    var imageLoader: INovelImageLoader? = null
}
