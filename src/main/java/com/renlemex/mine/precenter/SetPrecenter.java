/*
 * Fetches app store data with QqjAppStoreApi, sending no parameters, and hands results.data to the
 * AppStoreView through showAppStore.
 */
package com.renlemex.mine.precenter;

import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.mine.api.QqjAppStoreApi;

import d.k.b.callback.ResultCallback;
import app.mine.mvp.AppStorePresenter;
import app.mine.mvp.AppStoreView;

public class SetPrecenter extends BasePresenter<AppStoreView> implements AppStorePresenter<AppStoreView> {
    @Override
    public void loadAppStore() {
        new QqjAppStoreApi().request(mContext, null, new ResultCallback<QqjAppStoreApi.Results>() {
            @Override
            public void onSuccess(QqjAppStoreApi.Results results) {
            // The view and the result are both checked, so a missing view or a null response does
            // nothing instead of throwing.
            if (mView != null && results != null) {
                mView.showAppStore(results.data);
            }
            }

            // On failure the view receives no call at all.
            @Override
            public void onError(int code, String message) {

            }
        });
    }
}
