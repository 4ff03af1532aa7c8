package com.renlemex.login.presenter;

import dialog.common.GeneralDialog;

public class CodeDiscardDialogCallback implements GeneralDialog.ButtonListener {

    public final CodeLoginCallback loginCallback;
    public final GeneralDialog d;

    public CodeDiscardDialogCallback(CodeLoginCallback loginCallback, GeneralDialog d) {
        this.loginCallback = loginCallback;
        this.d = d;
    }

    @Override
    public void onLeftClick() {
        d.dismiss();
    }

    @Override
    public void onRightClick() {
        d.dismiss();
        loginCallback.presenter.cancelLogin(loginCallback.params);
    }
}
