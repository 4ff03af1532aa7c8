package com.bytedance.novel.proguard

import android.app.Activity

/**
 * The page a bridge call comes from, handed to the bridge methods as their context argument.
 */
interface ReaderPage2 {
    fun getActivity(): Activity?
}
