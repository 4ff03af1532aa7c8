/*
 * Base class for a feature module. Subclasses must supply name, version, enabled state and
 * description; the other members have defaults.
 */
package com.bytedance.novel.proguard

import android.content.Context

abstract class AbstractNovelModule {
    abstract fun getName(): String

    abstract fun getVersion(): String

    abstract fun isEnabled(): Boolean

    abstract fun getDescription(): String

    open fun getExtra(): String = ""

    open fun onInit(ctx: Context) {}

    open fun getDisplayName(): String = getName()
}
