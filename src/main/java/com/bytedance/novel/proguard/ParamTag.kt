/*
 * Runtime-retained annotation with no parameters that can only be applied to value parameters.
 */
package com.bytedance.novel.proguard

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ParamTag
