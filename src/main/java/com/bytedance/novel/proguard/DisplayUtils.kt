package com.bytedance.novel.proguard

/** dp conversion under the name the paging code uses. */
typealias DisplayUtils = DipConverter
