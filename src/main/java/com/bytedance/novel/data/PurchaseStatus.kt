/*
 * Purchase states for content, each tied to a fixed integer value.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep

@Keep
enum class PurchaseStatus(val value: Int) {
    FREE(0),         // 免费
    NOT_PAID(1),                 // 未付费
    PAID(2),            // 已付费
}
