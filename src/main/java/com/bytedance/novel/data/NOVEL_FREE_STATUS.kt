package com.bytedance.novel.data

/**
 * Each status carries a fixed integer; match raw integer fields by value.
 */
enum class NOVEL_FREE_STATUS(val value: Int) {
    FREE(0),
    /**
     * use money to purchase
     */
    PAY(1),
    LIMIT_FREE(2),
    SALE(3)
}
