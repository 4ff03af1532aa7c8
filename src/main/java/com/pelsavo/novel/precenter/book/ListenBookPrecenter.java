/*
 * Serves the listen screen with three server calls: the timbre list for a book, adding listening
 * time, and fetching the listen configuration. getTimbre goes through HttpCall with a TypeToken
 * for a list of TimbreItemBean. The other two use request classes that take mContext and a null
 * parameter argument and reply through a ResultCallback. All results go to the ListenView, and
 * each callback checks mView because a response can arrive after the view is detached.
 */
package com.pelsavo.novel.precenter.book;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.pelsavo.novel.api.listen.ListenAddTimeApi;
import com.pelsavo.novel.api.listen.ListenConfigApi;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.listen.TimbreItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import d.k.b.callback.ResultCallback;
import reader.mvp.contract.ListenPresenter;
import reader.mvp.contract.ListenView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListenBookPrecenter extends BasePresenter<ListenView> implements ListenPresenter<ListenView> {
    public void getTimbre(String bookid) {
        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("book_id", bookid);
        HttpCall.create().get(params2, HttpContents.BASE_URL, HttpContents.LISTEN_YINSELIST_URL,
                new TypeToken<ComBaseBean<ArrayList<TimbreItemBean>>>() {

                }, new HttpCallLinster() {

                    @Override
                    public void success(ComBaseBean bean) {
                        if (mView != null)
                            mView.showTimbres((ArrayList<TimbreItemBean>) (bean.getData()));
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null)
                            mView.showError(msg);

                    }

                    @Override
                    public void complete() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }
                });
    }

    public void addListenTime() {
        new ListenAddTimeApi().request(mContext, null, new ResultCallback<ListenAddTimeApi.Results>() {
            @Override
            public void onSuccess(ListenAddTimeApi.Results sonResult) {
                // complete() is sent before the result so the view can close its loading state
                // first. On error only complete() is sent, and the status and reason are dropped.
                if (mView != null) {
                    mView.complete();
                }
                if (mView != null) {
                    mView.showAddTimeResult(sonResult.data);
                }
            }

            @Override
            public void onError(int status, String reason) {
                if (mView != null) {
                    mView.complete();
                }
            }

        });
    }

    public void getConfig() {
        new ListenConfigApi().request(mContext, null, new ResultCallback<ListenConfigApi.Results>() {
            @Override
            public void onSuccess(ListenConfigApi.Results sonResult) {
                // Follows the same order as addListenTime: the loading state closes first, then
                // sonResult.data goes to showConfig.
                if (mView != null) {
                    mView.complete();
                }
                if (mView != null) {
                    mView.showConfig(sonResult.data);
                }
            }

            @Override
            public void onError(int status, String reason) {
                if (mView != null) {
                    mView.complete();
                }
            }

        });
    }

}
