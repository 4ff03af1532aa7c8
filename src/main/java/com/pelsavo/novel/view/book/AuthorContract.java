/*
 * Pairs a view that receives an AuthorOutBean with a presenter that is asked for a list by author
 * id.
 */
package com.pelsavo.novel.view.book;

import com.privalix.baseapplib.mp.BaseContract;
import com.pelsavo.novel.bean.AuthorOutBean;

public class AuthorContract {
    public interface View extends BaseContract.BaseView {
        void getAuthorSuccess(AuthorOutBean bean);
    }

    /**
     * BaseView here is a type parameter passed to BasePresenter, not a reference to
     * BaseContract.BaseView, so any view type can be bound.
     */
    public interface Presenter<BaseView> extends BaseContract.BasePresenter<BaseView> {
        void getList(String authorId);

    }
}
