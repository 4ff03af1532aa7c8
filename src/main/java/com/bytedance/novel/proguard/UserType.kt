/*
 * Classifies users as unknown, old or new, each with a fixed integer value.
 */
package com.bytedance.novel.proguard

enum class UserType(val value: Int) {
    UN_KNOW(0),
    OLD_USER(1),
    NEW_USER(2)
}
