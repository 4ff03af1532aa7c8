package com.bytedance.novel.proguard

/**
 * Marks a parameter of a bridge method filled from the call's params under this name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class BridgeArgument(val name: String)
