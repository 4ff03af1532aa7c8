package app.novel.ui.contract.home.v2;

import com.renlemex.base.mvp.BaseContract;

/**
 * What the home "hot" page asks of HomeHotPrecenterV2.
 */
public interface HomeHotPresenterContract<V extends BaseContract.BaseView> extends BaseContract.BasePresenter<V> {
    void loadTabData(String tab);

    void loadRankData(String tab);

    void loadSetBooks(String tab);

    void loadJingxuanBooks(int tab, int page);
}
