/*
 * Builds one ranking request from a channel tab and a list type, sends it through HttpCall, and
 * forwards the parsed book list or the error to the attached ranking view. getRankingData chooses
 * the endpoint path, and the anonymous listener unpacks the ComBaseBean result.
 */
package com.pelsavo.novel.precenter.home;

import com.google.gson.reflect.TypeToken;
import com.privalix.baseapplib.mp.BasePresenter;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.view.home.HomeRankingListContract;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads a home ranking for the older ranking list: the channel's first 18 books of the list that
 * type names (0 recommended, 1 finished, 2 hot searches, 3 dark horses, 4 bubbling).
 */
public class HomeRankingPrecenter extends BasePresenter<HomeRankingListContract.View> implements HomeRankingListContract.Presenter<HomeRankingListContract.View> {

    @Override
    public void getRankingData(int tab, int type) {
        HashMap<String, Object> arg = new HashMap<>();
        arg.put("tab", tab);
        // Page and size are fixed, so repeated calls for the same tab and type ask for the same
        // slice of the list.
        arg.put("page", 1);
        arg.put("size", 18);
        // A type outside 0 to 4 matches no branch below, so path keeps this initial value.
        String path = "";
        if (type == 0) {
            path = HttpContents.TUIJIAN_BANG_URL;
        } else if (type == 1) {
            path = HttpContents.WANBEN_BANG_URL;
        } else if (type == 2) {
            path = HttpContents.RESOU_BANG_URL;
        } else if (type == 3) {
            path = HttpContents.HEIMA_BANG_URL;
        } else if (type == 4) {
            path = HttpContents.PAOPAO_BANG_URL;
        }
        HttpCall.create().get(arg, HttpContents.BASE_URL, path, new TypeToken<ComBaseBean<ArrayList<BookItemBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean data) {
                // Unlike the other callbacks, a null data payload is filtered out here, so
                // getRankingSuccess never receives null.
                if (mView != null && data.getData() != null) {
                    mView.getRankingSuccess((ArrayList<BookItemBean>) data.getData());
                }
            }

            @Override
            public void errorMsg(String msg) {
                if (mView != null) {
                    mView.showError(msg);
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
