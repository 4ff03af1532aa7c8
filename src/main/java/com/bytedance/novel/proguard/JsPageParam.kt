package com.bytedance.novel.proguard

/**
 * Marks the parameter of a JS method that receives the calling page.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class JsPageParam
