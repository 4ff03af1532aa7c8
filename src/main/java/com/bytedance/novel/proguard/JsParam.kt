package com.bytedance.novel.proguard

/**
 * Js参数
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class JsParam(val name: String)
