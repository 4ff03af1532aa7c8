/*
 * Fetches the author list for one book and passes it to the attached AuthorView. getList sends the
 * book id as a GET parameter, and the HttpCall callback sends the parsed AuthorOutBean, an error
 * message or the end-of-request signal to the view, each only while mView is set.
 */
package com.pelsavo.novel.precenter.book;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.AuthorOutBean;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import reader.mvp.contract.AuthorPresenter;
import reader.mvp.contract.AuthorView;

import java.util.HashMap;

public class AuthorPrecenter extends BasePresenter<AuthorView> implements AuthorPresenter<AuthorView> {
    public void getList(String bookId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        // The TypeToken fixes the payload type, which is what lets success cast getData() to
        // AuthorOutBean.
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.AUTHOR_LIST_URL, new TypeToken<ComBaseBean<AuthorOutBean>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean bean) {
                if (mView != null) {
                    mView.showAuthor((AuthorOutBean) bean.getData());
                }
            }

            @Override
            public void errorMsg(String msg) {
                if (mView != null) {
                    mView.showError(msg);
                    // The toast sits inside the null check, so a detached view also suppresses the
                    // toast.
                    MyApplication.getInstance().showToast(msg);
                }
            }

            @Override
            public void complete() {
                if (mView != null) {
                    mView.complete();
                }
            }
        });
    }

}
