package com.renlemex.login.presenter;

import app.common.share.ui.dialog.NoticeDialog;

public class CodeDiscardDialogCallback implements NoticeDialog.Callback {

    public final CodeLoginCallback loginCallback;
    public final NoticeDialog d;

    public CodeDiscardDialogCallback(CodeLoginCallback loginCallback, NoticeDialog d) {
        this.loginCallback = loginCallback;
        this.d = d;
    }

    @Override
    public void onCancel() {
        d.dismiss();
    }

    @Override
    public void onConfirm() {
        d.dismiss();
        loginCallback.presenter.cancelLogin(loginCallback.params);
    }
}
