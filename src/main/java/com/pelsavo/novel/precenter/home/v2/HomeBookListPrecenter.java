/*
 * Pages through a home book set ten books per call, keeping the page counter in the public page
 * field between calls and handing each loaded page to the view. Unlike RecommendPrecenter, a
 * failed request rolls the counter back only when no newer request has moved it. The tab argument
 * is only logged.
 */
package com.pelsavo.novel.precenter.home.v2;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.view.home.v2.HomeBookListContract;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;


import java.util.ArrayList;
import java.util.HashMap;

public class HomeBookListPrecenter extends BasePresenter<HomeBookListContract.View> implements HomeBookListContract.Presenter<HomeBookListContract.View> {
    public int page = 0;

    @Override
    public void getData(String set_id, String tab) {
        SmLog.info("newhome====RecommendPrecenter--=getData==" + tab);
        // Pre-incremented, so the first request is page 1; nothing here resets it, and a failed
        // request gives its page number back.
        page++;
        // Captures the page this request asked for, so errorMsg can tell whether a later getData
        // call has already advanced the counter.
        final int requestPage = page;
        HashMap<String, Object> params = new HashMap<>();
        params.put("set_id", set_id);
        params.put("size", 10);
        params.put("page", page);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_BOOKCLASSLIST_URL,
                new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void complete() {
                        if (mView != null)
                            mView.complete();
                    }

                    @Override
                    public void errorMsg(String msg) {
                        // Example: page 3 is requested (counter 3), then page 4 (counter 4); if
                        // page 3 then fails, page is not 3, so the counter stays at 4 and the
                        // page-4 request is not undone.
                        if (page == requestPage)
                            page--;
                        if (mView != null)
                            mView.showError(msg);
                    }

                    @Override
                    public void success(ComBaseBean mbody) {
                        // Only mbody is checked, so getDataSuccess may receive a null list when
                        // the body carries no data.
                        if (mView != null && mbody != null) {
                            mView.getDataSuccess((ArrayList<BookItemBean>) mbody.getData());
                        }
                    }
                });
    }
}
