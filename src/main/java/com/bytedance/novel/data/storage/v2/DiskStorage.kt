package com.bytedance.novel.data.storage.v2

import android.content.Context
import java.io.File

/**
 * The SDK's on-disk store: a folder in the app's files, set up once with the app's context.
 */
class DiskStorage private constructor() {

    var dir: File? = null
        private set

    fun init(context: Context) {
        if (dir == null) {
            dir = File(context.applicationContext.filesDir, "novel_storage").apply { mkdirs() }
        }
    }

    companion object {
        private val INSTANCE = DiskStorage()

        @JvmStatic
        fun getInstance(): DiskStorage = INSTANCE
    }
}
