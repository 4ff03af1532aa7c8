package com.bytedance.novel.proguard

/**
 * Marks a parameter of a JS method filled from the call's params under this name
 * ("__all_params__" takes them all).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class JsMethodParam(val name: String)
