/*
 * Declares the reader, A/B test, font and battery settings as JSON strings.
 */
package com.bytedance.novel.proguard

interface Setting : NovelService {
    val readerSettings: String

    val abTestSettings: String

    val fontSettings: String

    val batterySettings: String
}
