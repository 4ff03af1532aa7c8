/*
 * Drives the login result screen: login sends QqjLoginApi through LoginApiCallback,
 * requestWxAccessToken exchanges an OAuth code with the WeChat OAuth service for tokens, and
 * cancelLogin sends QqjCancelApi with ids copied from a failed login. Results go to the attached
 * LoginResultView when there is one, or to toasts. DiscardDialogCallback calls cancelLogin after a
 * -213 login error, and the callback classes use loginView() and hostContext() instead of the
 * protected fields.
 */
package com.renlemex.login.presenter;

import android.content.Context;

import com.renlemex.base.http.retrofit.RestClient;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.api.BaseApi;
import com.renlemex.common.utils.DialogHelper;
import com.renlemex.login.api.QqjCancelApi;
import com.renlemex.login.api.QqjLoginApi;

import login.contract.LoginPresenter;
import login.contract.LoginResultView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import d.k.b.callback.ResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QqjLoginPresenter extends BasePresenter<LoginResultView> implements LoginPresenter<LoginResultView> {

    //--------------login-------------
    @Override
    public void login(QqjLoginApi.Params params) {
        new QqjLoginApi().request(mContext, params, new LoginApiCallback(this, params));
    }

    //------------------wechatLogin------------

    @Override
    public void requestWxAccessToken(String code) {
        // The format fills in the path, app id, app secret and code in that order, so the path
        // must be the first argument; path is then overwritten with the full path plus query
        // string.
        String cmd = "%s?appid=%s&secret=%s&code=%s&grant_type=authorization_code";
        String path = "/sns/oauth2/access_token";
        String domain = "https://api.weixin.qq.com";
        path = String.format(cmd, path, QqjInitInfoHelper.getInstance().getWxAppId(mContext), QqjInitInfoHelper.getInstance().getWxAppSecret(mContext), code);
        // The request runs on the io scheduler and delivers to the Android main thread, so onNext
        // and onError can touch the view directly. The query already sits in path, hence the empty
        // params and headers maps.
        RestClient.create().url(domain, path)
                .params(new HashMap<>())
                .headers(new HashMap<>())
                .build()
                .get()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            // getString throws JSONException if any of the three keys is missing,
                            // so that case reaches showError with the exception text instead of
                            // showInfo.
                            String accessToken = json.getString("access_token");
                            String openId = json.getString("openid");
                            String unionId = json.getString("unionid");
                            if (mView != null) {
                                mView.showInfo(accessToken, openId, unionId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (mView != null) {
                                mView.showError(e.toString());
                            }
                        }

                    }

                    // Network or HTTP failures land here; they are logged and passed to showError
                    // as the throwable's text.
                    @Override
                    public void onError(Throwable e) {
                        SmLog.info(e.toString());
                        if (mView != null) {
                            mView.showError(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public final void cancelLogin(QqjLoginApi.Params params) {
        // Same cancel flow as the code-login presenter, except that success only dismisses the
        // progress dialog and shows a toast, and the screen stays open.
        DialogHelper.getInstance().show(mContext, "正在取消中...");
        BaseApi api = new QqjCancelApi();
        QqjCancelApi.Params cancelParams = new QqjCancelApi.Params();
        cancelParams.type = params.type;
        cancelParams.oauth_id = params.oauth_id;
        cancelParams.unionid = params.unionid;
        api.request(mContext, cancelParams, new ResultCallback<QqjCancelApi.Results>() {
            @Override
            public void onSuccess(QqjCancelApi.Results res) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(mContext, "您已取消注销了，可重新进行登录！");
            }

            @Override
            public void onError(int code, String msg) {
                DialogHelper.getInstance().dismiss();
                ToastUtils.getInstance().show(mContext, msg);
            }
        });
    }

    // Lets the login callback classes reach the protected view and context.
    LoginResultView loginView() {
        return mView;
    }

    Context hostContext() {
        return mContext;
    }

}
