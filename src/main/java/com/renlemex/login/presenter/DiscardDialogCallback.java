package com.renlemex.login.presenter;

import dialog.common.GeneralDialog;

public class DiscardDialogCallback implements GeneralDialog.ButtonListener {

    public final LoginApiCallback loginCallback;
    public final GeneralDialog d;

    public DiscardDialogCallback(LoginApiCallback loginCallback, GeneralDialog d) {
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
