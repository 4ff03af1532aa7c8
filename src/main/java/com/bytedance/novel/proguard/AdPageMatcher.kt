/*
 * Matches a page only when it is an AdPage, separating ad pages from other adjacent pages.
 */
package com.bytedance.novel.proguard
import com.dragon.reader.lib.AdjacentPage

/**
 *  page类型判断器
 */
internal class AdPageMatcher : ChapterMatcher {

    /**
     *  判断是否满足条件
     */
    override fun matches(pageData: AdjacentPage): Boolean {
        return pageData is AdPage
    }

}
