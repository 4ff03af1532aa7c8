package com.bytedance.novel.proguard

/**
 * A task the SDK hands to TaskExecutor's threads.
 */
abstract class BaseRunnable : Runnable
