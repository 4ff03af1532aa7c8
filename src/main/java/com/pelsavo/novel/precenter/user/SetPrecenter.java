/*
 * Asks the server for app-store settings: loadSettings sends a parameterless GET to the app-store
 * endpoint on the base URL, and the reply reaches the presenter only through the success or error
 * callback, each given this presenter.
 */
package com.pelsavo.novel.precenter.user;

import com.privalix.baseapplib.mp.BasePresenter;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.view.user.SetContract;

import app.http.callback.precenter.user.GetAppStoreSuccess;
import app.http.callback.precenter.user.GetAppStoreError;

import java.util.HashMap;

public class SetPrecenter extends BasePresenter<SetContract.View> implements SetContract.Presenter<SetContract.View> {

    @Override
    public void loadSettings() {
        HttpCall.create()
                .get(new HashMap<String, String>(),
                        HttpContents.BASE_URL, HttpContents.GET_APP_STORE,
                        new GetAppStoreSuccess(this), new GetAppStoreError(this));
    }
}
