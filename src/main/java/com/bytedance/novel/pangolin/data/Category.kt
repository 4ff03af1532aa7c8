/*
 * Mutable category pair of id and name; both default to empty.
 */
package com.bytedance.novel.pangolin.data

data class Category(var id: String = "", var name: String = "")
