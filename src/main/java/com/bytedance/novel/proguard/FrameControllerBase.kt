package com.bytedance.novel.proguard

/** The reader engine's frame controller, loading task and page result, under the names the SDK uses. */
typealias FrameControllerBase = com.dragon.reader.lib.FrameControllerImpl
typealias LoadingTask<T> = com.dragon.reader.lib.LoadingTask<T>
typealias PageResult<T> = com.dragon.reader.lib.PageResult<T>
