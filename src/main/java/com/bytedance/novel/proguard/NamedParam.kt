package com.bytedance.novel.proguard

/**
 * NamedParam 参数注解
 *
 * @param value 参数名
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class NamedParam(val value:String)
