/*
 * Drives phone binding, verification-code sending, logout requests and original-phone checks for a
 * BindPhoneView. Each public method fills a Params object for one API class, sends it with
 * request(mContext, ...), and handles the reply in an anonymous ResultCallback. On both paths the
 * callback calls complete() on the view first. Success then adds a request-specific view call, and
 * failure shows the server message as a toast. mView and mContext come from BasePresenter and are
 * shared by all four methods, and none of the shown methods needs another to run first.
 */
package com.renlemex.mine.precenter;

import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.api.BaseApi;
import com.renlemex.mine.api.QqjBindPhoneApi;
import com.renlemex.mine.api.QqjCheckPhoneApi;
import com.renlemex.mine.api.QqjGetCodeApi;
import com.renlemex.mine.api.QqjLogoutApi;

import d.k.b.callback.ResultCallback;
import app.mine.mvp.MinePresenter;
import app.lib.mine.view.BindPhoneView;

/**
 * Every request is fire-and-forget: methods return at once, and the view hears the outcome only
 * through the callbacks.
 */
public class QqjBindPhonePresenter extends BasePresenter<BindPhoneView> implements MinePresenter<BindPhoneView> {

    @Override
    public void bindPhone(String phone, String verify_code, int type) {

        BaseApi baseApi = new QqjBindPhoneApi();
        QqjBindPhoneApi.Params params = new QqjBindPhoneApi.Params();
        params.phone = phone;
        params.verify_code = verify_code;
        // type is sent as text, so an int 2 becomes "2" through string concatenation.
        params.type = type + "";

        // The Results object is not read here; reaching onSuccess is all that matters, and it
        // leads to complete() followed by onPhoneUpdated().
        baseApi.request(mContext, params, new ResultCallback<QqjBindPhoneApi.Results>() {
            @Override
            public void onSuccess(QqjBindPhoneApi.Results results) {
                // The callback can arrive when no view is set, and this check stops the view calls
                // from throwing NullPointerException then.
                if (mView != null) {
                    mView.complete();
                    mView.onPhoneUpdated();
                }
            }

            @Override
            public void onError(int code, String message) {
                // The toast is shown before the null check and needs only mContext, so the message
                // appears even when no view is set.
                ToastUtils.getInstance().show(mContext, message);
                if (mView != null) {
                    // complete() runs on failure as well as on success, so the view is told the
                    // request ended either way.
                    mView.complete();
                }
            }
        });
    }

    @Override
    public void sendVerifyCode(String phone, String event_key) {

        BaseApi codeApi = new QqjGetCodeApi();

        QqjGetCodeApi.Params params = new QqjGetCodeApi.Params();
        params.phone = phone;
        // phone and event_key are passed through as given, with no checks on empty or null values
        // before sending.
        params.event_key = event_key;

        codeApi.request(mContext, params, new ResultCallback<QqjGetCodeApi.Results>() {
            @Override
            public void onSuccess(QqjGetCodeApi.Results results) {
                if (mView != null) {
                    mView.complete();
                    mView.onCodeSent();
                }
            }

            // Like the other requests here, a failed code request toasts the server message; the
            // view also gets onCodeCountdownFinished().
            @Override
            public void onError(int code, String message) {
                ToastUtils.getInstance().show(mContext, message);
                if (mView != null) {
                    mView.complete();
                    mView.onCodeCountdownFinished();
                }
            }
        });
    }

    @Override
    public void applyLogout(String phone, String verify_code) {
        BaseApi baseApi = new QqjLogoutApi();

        QqjLogoutApi.Params params = new QqjLogoutApi.Params();
        params.phone = phone;
        params.verify_code = verify_code;
        baseApi.request(mContext, params, new ResultCallback<QqjLogoutApi.Results>() {
            @Override
            public void onSuccess(QqjLogoutApi.Results results) {
                // Each request reports success through a different view call (onPhoneUpdated,
                // onCodeSent, onLogoutRequested, onVerifiedGoEdit), so the view can tell which one finished.
                if (mView != null) {
                    mView.complete();
                    mView.onLogoutRequested();
                }
            }

            @Override
            public void onError(int code, String message) {
                // As in bindPhone, the logout failure toasts the message, and the view only gets
                // complete() with no logout-specific call.
                ToastUtils.getInstance().show(mContext, message);
                if (mView != null) {
                    mView.complete();
                }
            }
        });
    }

    /**
     * onVerifiedGoEdit() is reached only when the server accepts this phone and code, so a
     * rejected code leaves the view with just complete() and the toast.
     */
    @Override
    public void checkOriginPhone(String phone, String verify_code) {
        BaseApi baseApi = new QqjCheckPhoneApi();
        QqjCheckPhoneApi.Params params = new QqjCheckPhoneApi.Params();
        params.phone = phone;
        params.verify_code = verify_code;
        baseApi.request(mContext, params, new ResultCallback<QqjCheckPhoneApi.Results>() {
            @Override
            public void onSuccess(QqjCheckPhoneApi.Results results) {
                if (mView != null) {
                    mView.complete();
                    mView.onVerifiedGoEdit();
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.getInstance().show(mContext, message);
                if (mView != null) {
                    mView.complete();
                }
            }
        });
    }
}
