/*
 * Pairs a presenter that requests data by an id and a rank_type string with a view that receives
 * the result as a BookItemBean list.
 */
package com.pelsavo.novel.view.home;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;

import java.util.ArrayList;

public class HomeRecommendContract {
    public interface View extends BaseContract.BaseView {
        void getDataSuccess(ArrayList<BookItemBean> bookItemBeans);
    }
    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void getData(String id,String rank_type);

    }
}
