/*
 * Declares the shelf screen's view and presenter interfaces over BaseContract. Each of the three
 * presenter load methods matches by name one view method that receives an ArrayList of beans.
 */
package com.pelsavo.novel.view.shelf;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.ShelBookBean;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;

import java.util.ArrayList;

public class ShelfContract {

    public interface View extends BaseContract.BaseView {

        void getShelfDataSuccess(ArrayList<ShelBookBean> data);

        void getRecommendSuccess(ArrayList<BookItemBean> data);

        void getReadTaskSuccess(ArrayList<ReadTaskItemBean> data);

    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void loadShelfData();

        /**
         * Only the recommendation load takes a page number; the other two loads take no arguments.
         */
        void loadRecommend(int page);

        void loadReadTask();

    }
}
