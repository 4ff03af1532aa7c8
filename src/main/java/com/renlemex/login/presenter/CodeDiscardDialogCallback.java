/*
 * Handles the dialog CodeLoginCallback shows on error -213: the left button only closes it, while
 * the right button closes it and runs the code-login presenter's cancelLogin with the failed
 * login's params.
 */
package com.renlemex.login.presenter;

import dialog.common.GeneralDialog;

public class CodeDiscardDialogCallback implements GeneralDialog.ButtonListener {

    public final CodeLoginCallback loginCallback;
    public final GeneralDialog dialog;

    public CodeDiscardDialogCallback(CodeLoginCallback loginCallback, GeneralDialog dialog) {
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
