/*
 * Sink for tagged info, debug and error messages, whose message may be null.
 */
package com.bytedance.novel.proguard

interface LogProxy {
    fun info(tag: String, msg: String?)
    fun debug(tag: String, msg: String?)
    fun error(tag: String, msg: String?)
}
