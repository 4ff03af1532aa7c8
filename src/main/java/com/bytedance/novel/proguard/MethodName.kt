package com.bytedance.novel.proguard

/**
 * MethodName 方法名
 *
 * @param value 方法名称
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodName(val value:String = "")
