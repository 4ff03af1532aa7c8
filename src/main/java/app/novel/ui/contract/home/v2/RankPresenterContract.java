package app.novel.ui.contract.home.v2;

import com.renlemex.base.mvp.BaseContract;

/**
 * What a home ranking page asks of RankPrecenter.
 */
public interface RankPresenterContract<V extends BaseContract.BaseView> extends BaseContract.BasePresenter<V> {
    void loadRankBooks(String url, int tab);
}
