package com.bytedance.novel.proguard

/**
 * JS Interface 方法
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class JsMethod(val name: String = "", val access: String = "")
