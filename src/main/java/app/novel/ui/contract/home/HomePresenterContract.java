package app.novel.ui.contract.home;

import com.renlemex.base.mvp.BaseContract;

/**
 * What the home screen asks of HomePrecenter.
 */
public interface HomePresenterContract<V extends BaseContract.BaseView> extends BaseContract.BasePresenter<V> {
    void loadChannels();

    void registerPush(String regid);
}
