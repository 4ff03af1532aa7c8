package app.novel.core.contract.home;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.renlemex.base.mvp.BaseContract;

import java.util.ArrayList;

/**
 * The older home channel page as HomeHotPrecenter fills it.
 */
public interface HomeHotView extends BaseContract.BaseView {
    void showHotBooks(ArrayList<BookItemBean> books);

    /** A page of chosen books failed: the page offers to load again. */
    void showLoadingHeader();

    void showGuessBooks(ArrayList<BookItemBean> books);

    void showClassTypes(ArrayList<HomeClassTypeBean> classTypes);

    /** The reader's channel was set: the channel picker folds away. */
    void hideChannelLayout();
}
