/*
 * View contract whose single callback receives an ArrayList of BookItemBean entries to display.
 */
package reader.mvp.contract;

import com.renlemex.base.mvp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;

import java.util.ArrayList;

public interface BookListView extends BaseContract.BaseView {

    void showBooks(ArrayList<BookItemBean> books);

}
