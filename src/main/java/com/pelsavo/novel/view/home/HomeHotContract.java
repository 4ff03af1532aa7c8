/*
 * Pairs a presenter of home-feed requests with a view of their results. The requests are class
 * types by int type, selected books by type and page, guess-like books by page, and a channel
 * post. The view receives HomeClassTypeBean or BookItemBean lists, a post success call and a
 * jingxuan error call.
 */
package com.pelsavo.novel.view.home;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;

import java.util.ArrayList;

public class HomeHotContract {
    public interface View extends BaseContract.BaseView {
        void getClassTypeSuccess(ArrayList<HomeClassTypeBean> beans);

        void getselectedSuccess(ArrayList<BookItemBean> beans);

        void getGuessLikeSuccess(ArrayList<BookItemBean> beans);

        void postChannelSuccess();

        void postJingxuanError();
    }

    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void getClassType(int type);

        void getSelected(int type, int page);

        void postChannel(String channel);

        void getGuessLike(int page);
    }
}
