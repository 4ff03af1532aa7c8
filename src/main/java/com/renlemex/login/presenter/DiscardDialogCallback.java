/*
 * Handles the dialog LoginApiCallback shows on error -213: the left button only closes it, while
 * the right button closes it and runs QqjLoginPresenter.cancelLogin with the failed login's
 * params.
 */
package com.renlemex.login.presenter;

import dialog.common.GeneralDialog;

public class DiscardDialogCallback implements GeneralDialog.ButtonListener {

    public final LoginApiCallback loginCallback;
    public final GeneralDialog dialog;

    public DiscardDialogCallback(LoginApiCallback loginCallback, GeneralDialog dialog) {
        this.loginCallback = loginCallback;
        this.dialog = dialog;
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
        loginCallback.presenter.cancelLogin(loginCallback.params);
    }
}
