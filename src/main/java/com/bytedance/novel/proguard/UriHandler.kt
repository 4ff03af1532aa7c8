/*
 * Base for handlers that act on a URI given a Context.
 */
package com.bytedance.novel.proguard

import android.content.Context
import android.net.Uri

abstract class UriHandler() {
    abstract fun handleUri(uri: Uri, context: Context)
}
