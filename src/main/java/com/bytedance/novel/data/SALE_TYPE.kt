/*
 * Sale modes, by chapter or whole book, each with its integer value.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep

@Keep
enum class SALE_TYPE(val value: Int) {
    CHAPTER(0),         // 按章购买
    BOOK(1),                 // 购买整本
}
