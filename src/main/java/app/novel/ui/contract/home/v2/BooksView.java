package app.novel.ui.contract.home.v2;

import com.pelsavo.novel.bean.book.BookItemBean;
import com.renlemex.base.mvp.BaseContract;

import java.util.ArrayList;

/**
 * A home page that shows one list of books: a ranking (HomeRankFragment) or a book list
 * (HomeBookListFragment).
 */
public interface BooksView extends BaseContract.BaseView {
    void showBooks(ArrayList<BookItemBean> books);
}
