package com.bytedance.novel.proguard

/**
 * Marks a method that receives the events of the SDK's event center (com.bytedance.novel.EventBus).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe
