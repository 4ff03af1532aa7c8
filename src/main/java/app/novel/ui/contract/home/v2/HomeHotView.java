package app.novel.ui.contract.home.v2;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.renlemex.base.mvp.BaseContract;

import java.util.ArrayList;

/**
 * The home "hot" page as HomeHotPrecenterV2 fills it: rankings, book lists, today's pick with the
 * new books, and the paged recommended feed with its end.
 */
public interface HomeHotView extends BaseContract.BaseView {
    void showRankGroups(ArrayList<HomeClassTypeBean> groups);

    void showBookListGroups(ArrayList<HomeClassTypeBean> groups);

    void showTodayAndNewBooks(ArrayList<BookItemBean> books);

    void showSelectedBooks(ArrayList<BookItemBean> books);

    void showLoadEnd();
}
