/*
 * Lets callers decide whether a given AdjacentPage counts as a match.
 */
package com.bytedance.novel.proguard
import com.dragon.reader.lib.AdjacentPage

interface ChapterMatcher {
    fun matches(chapter: AdjacentPage): Boolean
}
