/*
 * Pairs a presenter that requests one page of rankings for a tab code with a view that receives
 * that page as BookItemBean items.
 */
package com.pelsavo.novel.view.home.v2;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;

import java.util.ArrayList;

/**
 * 排行榜
 */
public class HomeRankContract {
    public interface View extends BaseContract.BaseView {
        void getDataSuccess(ArrayList<BookItemBean> bookItemBeans);
    }
    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void getRankData(String tabCode, int page);

    }
}
