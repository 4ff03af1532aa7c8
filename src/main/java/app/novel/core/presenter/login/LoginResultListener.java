package app.novel.core.presenter.login;

import com.pelsavo.novel.model.login.ILoginModel;
import com.pelsavo.novel.precenter.login.LoginPrecenter;

/**
 * The model traded the sign-in code for the account's token and ids: the login screen logs in
 * with them; a failure is shown.
 */
public class LoginResultListener implements ILoginModel.ILoginMoldelLinster {
    private final LoginPrecenter presenter;

    public LoginResultListener(LoginPrecenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void showError(String msg) {
        if (presenter.mView != null) {
            presenter.mView.showError(msg);
            presenter.mView.complete();
        }
    }

    @Override
    public void onLoginSuccess(String userName, String phone, String code) {
        if (presenter.mView != null) {
            presenter.mView.showLoginError(userName, phone, code);
        }
    }
}
