/*
 * Connects the login view to two login paths. One is an SMS login run through LoginModel. The
 * other is a direct POST of the caller's fields to the login endpoint.
 */
package com.pelsavo.novel.precenter.login;

import com.privalix.baseapplib.mp.BasePresenter;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.model.login.ILoginModel;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.pelsavo.novel.view.login.LoginContract;

import app.novel.core.model.login.LoginModel;
import app.novel.core.presenter.login.LoginErrorListener;
import app.novel.core.presenter.login.LoginResultListener;
import app.novel.core.presenter.login.LoginSuccessListener;

import java.util.HashMap;

public class LoginPrecenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter<LoginContract.View> {

    public ILoginModel loginModel = new LoginModel();

    /**
     * The model gets a LoginResultListener built around this presenter, so the login result is
     * routed back to it.
     */
    @Override
    public void requestSmsLogin(String phone) {
        loginModel.login(phone, new LoginResultListener(this));
    }

    @Override
    public void requestLogin(HashMap<String, String> params) {
        // Writes the stored uid into the caller's map, replacing any uid already present, before
        // the POST. Success and failure go to separate listeners, and each is given this
        // presenter.
        params.put("uid", UserInfoSaveUtils.getInstance().getUid());
        HttpCall.create().postBody(params,
                HttpContents.USER_BASE_URL,
                HttpContents.LOGIN_URL,
                new LoginSuccessListener(this),
                new LoginErrorListener(this));
    }
}
