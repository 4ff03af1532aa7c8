package app.novel.ui.contract.home;

import com.renlemex.base.mvp.BaseContract;

/**
 * The presenter of the older home ranking list (HomeRankingPrecenter).
 */
public interface HomeRankingPresenterContract<V extends BaseContract.BaseView> extends BaseContract.BasePresenter<V> {
}
