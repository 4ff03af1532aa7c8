/*
 * Holds the shared marker for invalid values, equal to Int.MAX_VALUE.
 */
package com.bytedance.novel.data

class NovelNetConstant {
    companion object {
        // 表示无效
        const val INALID = Integer.MAX_VALUE
    }
}
