package app.reader.core.callback.request;

import com.pelsavo.novel.bean.book.CollBookBean;

/**
 * Receives a book fetched from the server, prepared as newly opened.
 */
public interface BookDetailCallBack {
    void call(CollBookBean bookBean);
}
