/*
 * Annotation with no parameters, kept at runtime so reflection can read it.
 */
package com.bytedance.novel.proguard

@Retention(AnnotationRetention.RUNTIME)
annotation class Marker
