package app.novel.core.contract.classify;

import com.renlemex.base.mvp.BaseContract;

/**
 * The presenter of the newest category channel page; it asks nothing of its own yet.
 */
public interface ClassifyChannelContract<V extends BaseContract.BaseView> extends BaseContract.BasePresenter<V> {
}
