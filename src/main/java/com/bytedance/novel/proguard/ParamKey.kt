package com.bytedance.novel.proguard

/**
 * ParamKey 方法参数【kv】
 *
 * @param key 参数键
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParamKey(val key:String)
