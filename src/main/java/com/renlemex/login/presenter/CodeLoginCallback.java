/*
 * Receives the result of a code login started by QqjLoginCodePresenter.login and passes it to the
 * presenter's LoginView, calling complete() first. It keeps the presenter and the request Params
 * so that CodeDiscardDialogCallback can later pass them to cancelLogin. Each step checks the view
 * for null because the presenter may have no view attached.
 */
package com.renlemex.login.presenter;

import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.login.api.QqjLoginApi;

import d.k.b.callback.ResultCallback;
import dialog.common.GeneralDialog;

public class CodeLoginCallback implements ResultCallback<QqjLoginApi.Results> {

    public final QqjLoginCodePresenter presenter;
    public final QqjLoginApi.Params params;

    public CodeLoginCallback(QqjLoginCodePresenter presenter, QqjLoginApi.Params params) {
        this.presenter = presenter;
        this.params = params;
    }

    @Override
    public void onSuccess(QqjLoginApi.Results res) {
        if (presenter.loginView() != null) {
            presenter.loginView().complete();
            presenter.loginView().showUserData(res.data);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (presenter.loginView() != null) {
            presenter.loginView().complete();
        }
        SmLog.info("login====err=" + msg);
        // Error -213 shows a dialog instead of a toast, and its right button runs cancelLogin with
        // the same params. If there is no host context, no dialog appears and nothing beyond
        // complete() is shown.
        if (code == -213) {
            if (presenter.hostContext() != null) {
                GeneralDialog dialog = new GeneralDialog(presenter.hostContext());
                dialog.show();
                dialog.setTitleAndMessage("登录将放弃注销帐号", "帐号正在注销审核中，继续登录将会放弃注销");
                dialog.setRightText("放弃注销");
                dialog.setListener(new CodeDiscardDialogCallback(this, dialog));
            }
        } else {
            ToastUtils.getInstance().show(presenter.hostContext(), msg);
            if (presenter.loginView() != null) {
                presenter.loginView().complete();
                presenter.loginView().showError(msg);
            }
        }
    }
}
