package com.bytedance.novel.proguard

/**
 * Marks the parameter of a bridge method that receives the calling page (ReaderPage2).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class BridgeParam
