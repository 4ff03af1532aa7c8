/*
 * Module creation parameters that carry a reader client and an optional URL, neither of them
 * exposed.
 */
package com.bytedance.novel.proguard

import com.bytedance.novel.base.ModuleCreateParams

class ClientRequest(private val client: ReaderClient, private val url: String?) : ModuleCreateParams {
}
