/*
 * Reader font choices as consecutive Int codes, from ONE = 0 through SIX = 5.
 */
package com.bytedance.novel.pangolin.data

/**
 * 字体类型定义
 */
object ReaderFontType {
    const val ONE = 0
    const val TWO = 1
    const val THREE = 2
    const val FOUR = 3
    const val FIVE = 4
    const val SIX = 5
}
