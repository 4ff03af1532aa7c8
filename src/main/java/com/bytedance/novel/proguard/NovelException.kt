package com.bytedance.novel.proguard

/**
 * Novel 框架异常
 */
class NovelException(message: String) : RuntimeException(message) {


}
