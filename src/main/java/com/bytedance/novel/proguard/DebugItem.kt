package com.bytedance.novel.proguard

/**
 * A debug setting of the SDK (a request header for test environments, say): its key and value.
 */
class DebugItem(val key: String, val value: String)
