package com.bytedance.novel.proguard

/**
 * Marks a JS bridge method: its bridge name, who may call it, and whether it answers at once (SYNC)
 * or later (ASYNC).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class BridgeMethod(val name: String, val privilege: String = "public", val sync: String = "SYNC")
