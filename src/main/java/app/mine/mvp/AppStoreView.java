package app.mine.mvp;

import com.renlemex.base.mvp.BaseContract;
import com.renlemex.mine.api.QqjAppStoreApi;

/**
 * Settings page view: the app-store address answered by the server.
 */
public interface AppStoreView extends BaseContract.BaseView {

    void showAppStore(QqjAppStoreApi.Data data);
}
