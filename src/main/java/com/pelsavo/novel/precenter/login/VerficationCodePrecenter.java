/*
 * Connects the verification-code view to two requests. getCode asks VerficationCodeModel to send a
 * code. requestLogin posts the caller's fields to the same login endpoint that LoginPrecenter
 * uses.
 */
package com.pelsavo.novel.precenter.login;

import com.privalix.baseapplib.mp.BasePresenter;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.model.login.IVerficationCodeModel;
import com.pelsavo.novel.view.login.VerficationCodeContract;

import app.novel.core.model.login.VerficationCodeModel;
import app.novel.core.presenter.login.CodeErrorListener;
import app.novel.core.presenter.login.CodeResultListener;
import app.novel.core.presenter.login.CodeSuccessListener;

import java.util.HashMap;

public class VerficationCodePrecenter extends BasePresenter<VerficationCodeContract.View> implements VerficationCodeContract.Presenter<VerficationCodeContract.View> {

    public IVerficationCodeModel verficationCodeModel = new VerficationCodeModel();

    /**
     * The model gets a CodeResultListener built around this presenter, so the send result comes
     * back to it.
     */
    @Override
    public void getCode(String phone) {
        verficationCodeModel.requestCode(phone, new CodeResultListener(this));
    }

    @Override
    public void requestLogin(HashMap<String, String> params) {
        // Unlike LoginPrecenter, this adds no uid and posts the map exactly as given. Success and
        // failure go to separate listeners, and each is given this presenter.
        HttpCall.create().postBody(params,
                HttpContents.USER_BASE_URL,
                HttpContents.LOGIN_URL,
                new CodeSuccessListener(this),
                new CodeErrorListener(this));
    }

}
