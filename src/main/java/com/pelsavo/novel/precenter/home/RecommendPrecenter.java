/*
 * Pages through a home book set ten books at a time: each getData call advances the page counter
 * and requests that page for the given set_id. Results go to the view's getDataSuccess and
 * failures to showError. The public page field carries the paging state between calls, and the tab
 * argument is only logged.
 */
package com.pelsavo.novel.precenter.home;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.view.home.HomeRecommendContract;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;


import java.util.ArrayList;
import java.util.HashMap;

public class RecommendPrecenter extends BasePresenter<HomeRecommendContract.View> implements HomeRecommendContract.Presenter<HomeRecommendContract.View> {
    public int page = 0;

    @Override
    public void getData(String set_id, String tab) {
        SmLog.info("newhome====RecommendPrecenter--=getData==" + tab);
        // The counter goes up before the request, so the first call asks for page 1; it is never
        // reset here and goes back down on a failed call, so a retry asks for that page again.
        page++;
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
                        // Steps back by one no matter which request failed; for example, after
                        // requests for pages 2 and 3 the counter is 3, and a failure of either one
                        // leaves it at 2.
                        page--;
                        if (mView != null)
                            mView.showError(msg);
                    }

                    @Override
                    public void success(ComBaseBean mbody) {
                        // Only mbody is checked, not getData(), so getDataSuccess can receive a
                        // null list.
                        if (mView != null && mbody != null) {
                            mView.getDataSuccess((ArrayList<BookItemBean>) mbody.getData());
                        }
                    }
                });
    }
}
