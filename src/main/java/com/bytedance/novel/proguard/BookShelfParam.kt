/*
 * Book id and type passed to RequestBookShelfInfo; either may be null.
 */
package com.bytedance.novel.proguard

class BookShelfParam(var bookId: String?, var bookType: String?)
