/*
 * Base for a named network client that turns a Request into a Response and maps an endpoint string
 * to a ServiceLocator.
 */
package com.bytedance.novel.proguard

import android.content.Context

abstract class NetClient {

    abstract fun getName(): String

    open fun init(ctx: Context): Unit {
    }

    abstract fun getEndpoint(endpoint: String): ServiceLocator

    abstract fun execute(request: Request): Response

    companion object {

    }
}
