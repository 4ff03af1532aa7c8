/*
 * Pairs a presenter that requests book detail by id, a chapter list by alias and other search
 * results by book name with a view that receives a CollBookBean, a TxtChapter list and a
 * BookItemBean list.
 */
package com.pelsavo.novel.view.book;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.view.TxtChapter;

import java.util.ArrayList;

public class BookDeatialContract {
    /**
     * T goes straight to BasePresenter, so the implementer picks the view type.
     */
    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getBookDeatial(String id);

        void getCate(String alias);

        void searchOther(String bookName);
    }

    public interface View extends BaseContract.BaseView {
        void getCollBookSuccess(CollBookBean bean);

        void getChapterListSuccess(ArrayList<TxtChapter> cate);

        void getSearchOtherSuccess(ArrayList<BookItemBean> cate);

    }
}
