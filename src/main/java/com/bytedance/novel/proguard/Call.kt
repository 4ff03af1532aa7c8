/*
 * Request handle that sends its result asynchronously to a Callback through enqueue.
 */
package com.bytedance.novel.proguard

/**
 * Call 方法调用
 */
interface Call<T> : Cloneable {

    fun enqueue(callback: Callback<T>)

}
