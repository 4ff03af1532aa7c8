/*
 * Kinds of reader timing events, each carrying a fixed integer code.
 */
package com.bytedance.novel.data

import androidx.annotation.Keep

@Keep
enum class ReadTimeAction(val value: Int) {
    INIT(1),         // 初始化
    LEAVE(2),                 // 退出阅读器
    SWITCH(3),            // 切换章节
}
