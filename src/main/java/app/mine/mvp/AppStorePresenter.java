package app.mine.mvp;

import com.renlemex.base.mvp.BaseContract;

/**
 * Settings page presenter: asks the server for the app-store address.
 */
public interface AppStorePresenter<T> extends BaseContract.BasePresenter<T> {

    void loadAppStore();
}
