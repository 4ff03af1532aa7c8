/*
 * Lists access states with integer codes 0, 1, 2 and 4.
 */
package com.bytedance.novel.data

enum class NeedPlay(val value: Int) {
    FREE(0),
    UNDEFINE(1),

    LIMIT_FREE(2),
    PAY(4);
}
