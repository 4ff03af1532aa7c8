/*
 * Declares an empty type with no fields or methods, so it holds no data.
 */
package com.pelsavo.novel.bean.shelf;

public class BookHistoryItemBean {
}
