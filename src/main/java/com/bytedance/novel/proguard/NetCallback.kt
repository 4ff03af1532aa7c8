package com.bytedance.novel.proguard

import java.io.IOException

/**
 * Receives the answer of a request sent with HttpGetExecutor.enqueue.
 */
abstract class NetCallback {
    abstract fun onFailure(executor: HttpGetExecutor?, e: IOException?)

    abstract fun onResponse(executor: HttpGetExecutor?, response: RawResponse?)
}
