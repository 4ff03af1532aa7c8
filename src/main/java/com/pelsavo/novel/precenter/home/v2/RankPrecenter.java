/*
 * Loads one ranking list from an endpoint given as a path with an optional query string.
 * getRankData puts tab, a size of 7 and the full string under "k" into the parameters, adds the
 * query pairs to them, sends the request to the path part, and forwards the book list or the error
 * to the view.
 */
package com.pelsavo.novel.precenter.home.v2;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.pelsavo.novel.view.home.v2.HomeRankContract;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;


import java.util.ArrayList;
import java.util.HashMap;

public class RankPrecenter extends BasePresenter<HomeRankContract.View> implements HomeRankContract.Presenter<HomeRankContract.View> {

    @Override
    public void getRankData(String url, int tab) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tab", "" + tab);
        params.put("size", 7);
        params.put("k", url);
        // Example: "rank/hot?sex=1&cat=2" adds sex=1 and cat=2 and leaves url as "rank/hot"; a
        // query key named tab or size overwrites the value set above.
        try {
            String[] urls = url.split("\\?");
            String query = urls[1];
            String[] pairs = query.split("&");
            for (int i = 0; i < pairs.length; i++) {
                // split("=") keeps only the text up to a second "=", so the pair "a=b=c" sends
                // a=b.
                String[] pair = pairs[i].split("=");
                params.put(pair[0], pair[1]);
            }
            url = urls[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpCall.create().get(params, HttpContents.BASE_URL, url,
                new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void complete() {
                        if (mView != null)
                            mView.complete();
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null)
                            mView.showError(msg);
                    }

                    @Override
                    public void success(ComBaseBean mbody) {
                        // A null body and a null list are both filtered out, so getDataSuccess
                        // never receives null.
                        if (mView != null && mbody != null && mbody.getData() != null)
                            mView.getDataSuccess((ArrayList<BookItemBean>) mbody.getData());
                    }
                });
    }
}
