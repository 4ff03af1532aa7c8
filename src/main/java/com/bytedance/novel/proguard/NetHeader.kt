/*
 * One header name and value pair, as built from a Response's header map.
 */
package com.bytedance.novel.proguard

data class NetHeader(val name: String, val value: String)
