/*
 * Callback with a type, a list size and a book id.
 */
package com.pelsavo.novel.listener;

public interface DownFileCallBack {
    void call(int type, int list_size,String bookId);
}
