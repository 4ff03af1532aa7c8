package app.novel.core.contract.classify;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.renlemex.base.mvp.BaseContract;

import java.util.ArrayList;

/**
 * A category ranking page as ClassifyRankPrecenter fills it, one page of books at a time.
 */
public interface ClassifyRankView extends BaseContract.BaseView {
    void showRankBooks(ArrayList<BookItemBean> books);
}
