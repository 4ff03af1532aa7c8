/*
 * Pairs a presenter that requests one page of rank data for a channel and type with a view that
 * receives the BookItemBean list.
 */
package com.pelsavo.novel.view.classify;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;

import java.util.ArrayList;

public class ClassifyRankContruct {
    public interface View extends BaseContract.BaseView {
        void getDataSuccess(ArrayList<BookItemBean> bookItemBeans);
    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {

        void getRankData(int page, String channel, String type);
    }
}
