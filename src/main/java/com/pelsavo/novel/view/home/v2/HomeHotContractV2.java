/*
 * Pairs a presenter of home requests with a view of matching callbacks. Class types by int type
 * and rank channels by code return HomeClassTypeBean lists. Today's list by type and page, and
 * selected books by a type string, return BookItemBean lists. Posting a channel ends in
 * postChannelSuccess or postJingxuanError.
 */
package com.pelsavo.novel.view.home.v2;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;

import java.util.ArrayList;

public class HomeHotContractV2 {
    public interface View extends BaseContract.BaseView {
        void getClassTypeSuccess(ArrayList<HomeClassTypeBean> beans);

        void getselectedSuccess(ArrayList<BookItemBean> beans);

        void getTodayListSuccess(ArrayList<BookItemBean> beans);

        void getRankChannelSuccess(ArrayList<HomeClassTypeBean> beans);


        void postChannelSuccess();

        void postJingxuanError();

    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void getClassType(int type);

        void getTodayList(int type, int page);

        void getSelected(String type);

        void postChannel(String channel);

        void getRankChannel(String code);

    }
}
