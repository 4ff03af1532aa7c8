/*
 * Pairs a presenter that requests books by id and rank_type with a view that gets them back as
 * BookItemBean items, the same shape as HomeRecommendContract.
 */
package com.pelsavo.novel.view.home.v2;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;

import java.util.ArrayList;

public class HomeBookListContract {
    public interface View extends BaseContract.BaseView {
        void getDataSuccess(ArrayList<BookItemBean> bookItemBeans);
    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void getData(String id, String rank_type);

    }
}
