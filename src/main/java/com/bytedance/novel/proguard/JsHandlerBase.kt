package com.bytedance.novel.proguard

/**
 * What JsHandlerBinder binds to a web view: an object whose bridge methods the pages may call.
 */
interface JsHandlerBase
