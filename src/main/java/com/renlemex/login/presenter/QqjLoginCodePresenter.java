/*
 * Drives the code-login screen: login and sendPhoneCode send requests with mContext and report
 * back to the attached LoginView, while cancelLogin sends a cancel request built from a failed
 * login's params. Login results go through CodeLoginCallback, which reaches mView and mContext
 * through loginView() and hostContext(). A -213 login error reaches cancelLogin through
 * CodeDiscardDialogCallback. Unlike QqjLoginPresenter, a successful cancel here also finishes the
 * host screen.
 */
package com.renlemex.login.presenter;

import android.app.Activity;
import android.content.Context;

import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.login.api.QqjCancelApi;
import com.renlemex.login.api.QqjLoginApi;
import com.renlemex.login.api.QqjLoginPhoneCodeApi;

import d.k.b.callback.ResultCallback;
import login.contract.CodeLoginPresenter;
import login.contract.LoginView;

public class QqjLoginCodePresenter extends BasePresenter<LoginView> implements CodeLoginPresenter<LoginView> {

    @Override
    public void login(QqjLoginApi.Params params) {
        new QqjLoginApi().request(mContext, params, new CodeLoginCallback(this, params));
    }

    @Override
    public void sendPhoneCode(QqjLoginPhoneCodeApi.Params params) {
        // Both outcomes call complete() first. An error is shown both in the view and as a toast,
        // and nothing is shown at all if no view is attached.
        new QqjLoginPhoneCodeApi().request(mContext, params, new ResultCallback<QqjLoginPhoneCodeApi.Results>() {
            @Override
            public void onSuccess(QqjLoginPhoneCodeApi.Results res) {
                if (mView != null) {
                    mView.complete();
                    mView.showLoginError();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (mView != null) {
                    mView.complete();
                    mView.showError(msg);
                    ToastUtils.getInstance().show(mContext, msg);
                }
            }
        });
    }

    public final void cancelLogin(QqjLoginApi.Params params) {
        // The progress dialog opened here is dismissed in both callbacks, so each path must keep
        // its dismiss call.
        DialogHelper.getInstance().show(mContext, "正在取消中...");
        BaseApi api = new QqjCancelApi();
        QqjCancelApi.Params cancelParams = new QqjCancelApi.Params();
        // Only type, oauth_id and unionid carry over; credential, dev and uid from the login are
        // not sent.
        cancelParams.type = params.type;
        cancelParams.oauth_id = params.oauth_id;
        cancelParams.unionid = params.unionid;
        api.request(mContext, cancelParams, new ResultCallback<QqjCancelApi.Results>() {
            @Override
            public void onSuccess(QqjCancelApi.Results res) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(mContext, "您已取消注销了，可重新进行登录！");
                // Closes the host screen after the cancel succeeds; the cast throws if mContext is
                // not an Activity, and the catch only prints the stack trace.
                try {
                    ((Activity) mContext).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(mContext, msg);
            }
        });
    }

    // Lets the login callback classes reach the protected view and context.
    LoginView loginView() {
        return mView;
    }

    Context hostContext() {
        return mContext;
    }


}
