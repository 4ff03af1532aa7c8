/*
 * Loads the list of books shown at the bottom of a book's detail page and hands it to the
 * BookListView. searchOther sends the book id with a fixed position value and, on success, casts
 * the payload to a list of BookItemBean for showBooks.
 */
package com.pelsavo.novel.precenter.book;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import reader.mvp.contract.BookListPresenter;
import reader.mvp.contract.BookListView;

import java.util.ArrayList;
import java.util.HashMap;

public class BookDeatialPrecenter extends BasePresenter<BookListView> implements BookListPresenter<BookListView> {
    public void searchOther(String book_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        // The position value is the same constant on every call; only book_id varies.
        params.put("position","detail_bottom");
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.BOOKDEATIAL_SEARCH_URL,
                new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>(){}, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean bean) {
                        if (mView != null) {
                            mView.showBooks((ArrayList<BookItemBean>) bean.getData());
                        }
                    }

                    // Failures are only logged and the complete hook is empty, so the view
                    // receives no callback when the request fails or finishes.
                    @Override
                    public void errorMsg(String msg) {
                        SmLog.info(msg);
                    }

                    @Override
                    public void complete() {

                    }
                });
    }
}
