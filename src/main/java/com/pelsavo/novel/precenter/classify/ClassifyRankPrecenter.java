/*
 * Loads one page of ranked books for a classify channel. The caller's url may carry its own query
 * string. That string is split into map entries, and the request goes to the bare path with every
 * parameter in the map. A non-null payload goes to showRankBooks, errors go to showError, and the
 * complete callback goes to the view's complete().
 */
package com.pelsavo.novel.precenter.classify;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.SmLog;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import app.novel.core.contract.classify.ClassifyRankContract;
import app.novel.core.contract.classify.ClassifyRankView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 最新分类下面，排行榜的预处理页面
 */
public class ClassifyRankPrecenter extends BasePresenter<ClassifyRankView> implements ClassifyRankContract<ClassifyRankView> {
    /**
     * Page size is fixed at 15. Example: url "rank/list?sort=hot&k=1" adds sort=hot and k=1 to the
     * map and sends to "rank/list". A pair whose key is tab, page or size replaces the value set
     * above, because it is put later.
     */
    @Override
    public void loadRankBooks(int page, String url, String channel) {
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("tab", channel);
        bodyMap.put("page", page);
        bodyMap.put("size", 15);
        // move the query parameters of the url into the request map
        try {
            // With no "?" in the url, urlParts[1] throws, the catch logs it, and url stays as
            // given. If a pair has no "=", pair[1] throws partway through: the pairs before it
            // stay in the map and url keeps its query string.
            String[] urlParts = url.split("\\?");
            String[] pairs = urlParts[1].split("&");
            for (int i = 0; i < pairs.length; i++) {
                String[] pair = pairs[i].split("=");
                bodyMap.put(pair[0], pair[1]);
            }
            // Reached only after every pair has parsed, so url is shortened only when the whole
            // query was moved into the map.
            url = urlParts[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        SmLog.info(url);
        SmLog.info(bodyMap.toString());
        HttpCall.create().get(bodyMap, HttpContents.BASE_URL, url, new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean data) {
                // A missing response or payload produces no showRankBooks call, so the view then
                // sees only complete().
                if (data != null && data.getData() != null) {
                    if (mView != null) {
                        mView.showRankBooks((ArrayList<BookItemBean>) data.getData());
                    }
                }
            }

            @Override
            public void complete() {
                if (mView != null) {
                    mView.complete();
                }
            }

            @Override
            public void errorMsg(String msg) {
                if (mView != null) {
                    mView.showError(msg);
                }
            }
        });
    }
}
