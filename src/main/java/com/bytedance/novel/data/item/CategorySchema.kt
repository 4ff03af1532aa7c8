/*
 * Holds a category name and URL, which are both empty strings by default.
 */
package com.bytedance.novel.data.item

class CategorySchema(var name: String = "", var url: String = "")
