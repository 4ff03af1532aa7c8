/*
 * Runtime-retained annotation with no parameters that can only be applied to functions.
 */
package com.bytedance.novel.proguard

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodMarker
