package app.novel.core.contract.home;

import com.renlemex.base.mvp.BaseContract;

/**
 * What the older home channel page asks of HomeHotPrecenter: a page of chosen books, the book-list
 * groups, the guess-you-like books and the reader's channel.
 */
public interface HomeHotContract<V extends BaseContract.BaseView> extends BaseContract.BasePresenter<V> {
    void loadJingxuanBooks(int channel, int jx);

    void loadClassTypes(String channel);

    void loadGuessLike(int channel);

    void setChannel(int channel);
}
