package app.novel.ui.contract.home.v2;

import com.renlemex.base.mvp.BaseContract;

/**
 * What a home book-list page asks of HomeBookListPrecenter.
 */
public interface HomeBookListPresenterContract<V extends BaseContract.BaseView> extends BaseContract.BasePresenter<V> {
    void loadBooks(String set_id, String tab);
}
