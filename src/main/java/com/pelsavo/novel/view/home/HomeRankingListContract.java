/*
 * Pairs a presenter that requests one page of a ranking by int rank id with a view that receives
 * that page as BookItemBean items.
 */
package com.pelsavo.novel.view.home;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;

import java.util.ArrayList;

public class HomeRankingListContract {
    public interface View extends BaseContract.BaseView {
        void getRankingSuccess(ArrayList<BookItemBean> bookRankLisBeans);
    }
    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void getRankingData(int rankid, int page);
    }
}
