package app.novel.core.contract.classify;

import com.renlemex.base.mvp.BaseContract;

/**
 * What a category ranking page asks of ClassifyRankPrecenter: a page of the ranking at url.
 */
public interface ClassifyRankContract<V extends BaseContract.BaseView> extends BaseContract.BasePresenter<V> {
    void loadRankBooks(int page, String url, String channel);
}
