/*
 * Feeds the v2 home hot screen from four independent GET requests: the book-list groups of a tab,
 * its rank groups, a small book set for the tab, and a paged selection of books. Every callback
 * null-checks mView before forwarding. Each listener forwards complete to the same view method, so
 * the view cannot tell which request finished. loadTabData also shows cached groups before its
 * request returns. No state is kept between calls, and paging for the selection is supplied by the
 * caller.
 */
package com.pelsavo.novel.precenter.home.v2;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.base.ComOutData;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.utils.other.MyCacheUtils;

import app.share.FlavorChecker;
import app.novel.ui.contract.home.v2.HomeHotPresenterContract;
import app.novel.ui.contract.home.v2.HomeHotView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeHotPrecenterV2 extends BasePresenter<HomeHotView> implements HomeHotPresenterContract<HomeHotView> {

    @Override
    public void loadTabData(String tab) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        //先得到缓存的数据
        if (mView != null)
            mView.showBookListGroups(MyCacheUtils.getHomeClassData(tab));
        //得到接口数据
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_BOOKCLASSTYPE_URL,
                new TypeToken<ComBaseBean<ArrayList<HomeClassTypeBean>>>() {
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
                        // Second call to showBookListGroups: the network groups replace the cached
                        // ones shown before the request, so the view receives groups twice in one
                        // successful load.
                        if (mView != null) {
                            mView.showBookListGroups((ArrayList<HomeClassTypeBean>) mbody.getData());
                        }
                    }
                });
    }

    @Override
    public void loadRankData(String tab) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        // Same request shape as loadTabData, but against HOME_RANK_URL, with no cache step, and
        // delivered to showRankGroups.
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_RANK_URL,
                new TypeToken<ComBaseBean<ArrayList<HomeClassTypeBean>>>() {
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
                        if (mView != null) {
                            mView.showRankGroups((ArrayList<HomeClassTypeBean>) mbody.getData());
                        }
                    }
                });
    }

    @Override
    public void loadSetBooks(String tab) {
        // tab must be non-null, because tab.equals below throws otherwise; a tab other than "0",
        // "1" or "2" sends no set_id at all.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        // each tab reads its own book set
        if (tab.equals("0"))
            params.put("set_id", "33");
        else if (tab.equals("1"))
            params.put("set_id", "34");
        else if (tab.equals("2"))
            params.put("set_id", "35");
        // Always the first page of four books, which the view shows through showTodayAndNewBooks.
        params.put("page", 1);
        params.put("size", 4);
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
                        if (mView != null)
                            mView.showError(msg);
                    }

                    @Override
                    public void success(ComBaseBean mbody) {
                        if (mView != null) {
                            mView.showTodayAndNewBooks((ArrayList<BookItemBean>) mbody.getData());
                        }
                    }
                });

    }

    @Override
    public void loadJingxuanBooks(int tab, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        params.put("page", page);
        // The size is sent as a string here, 9 when FlavorChecker.isFish is true and 10 otherwise,
        // while the other requests in this class send integers.
        if (FlavorChecker.isFish(mContext))
            params.put("size", "9");
        else
            params.put("size", "10");
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.HOME_JINGXUAN_URL,
                new TypeToken<ComBaseBean<ComOutData<ArrayList<BookItemBean>>>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void complete() {
                        if (mView != null)
                            mView.complete();
                    }

                    @Override
                    public void errorMsg(String msg) {
                        // A failure is reported to the view as showLoadEnd rather than showError,
                        // so no message is shown for this request.
                        if (mView != null)
                            mView.showLoadEnd();
                    }

                    @Override
                    public void success(ComBaseBean mbody) {
                        if (mView != null) {
                            // This response is wrapped one level deeper, in ComOutData, so the
                            // book list comes from getList() and not directly from getData().
                            ComOutData<ArrayList<BookItemBean>> data = (ComOutData<ArrayList<BookItemBean>>) mbody.getData();
                            mView.showSelectedBooks(data.getList());
                        }
                    }
                });
    }
}
