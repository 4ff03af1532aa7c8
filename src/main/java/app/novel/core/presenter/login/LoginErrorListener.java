/*
 * Passes the login request's HTTP callbacks on to LoginPrecenter's view. Each is dropped when
 * presenter.mView is null, so an answer that arrives after the view is gone does nothing. success
 * hands over only the bean's data.
 */
package app.novel.core.presenter.login;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.precenter.login.LoginPrecenter;
import com.renlemex.common.bean.UserInfoBean;

/**
 * Hands the login answer to the login screen: the user on success, the server's message on failure.
 */
public class LoginErrorListener implements HttpCallLinster<ComBaseBean<UserInfoBean>> {
    private final LoginPrecenter presenter;

    public LoginErrorListener(LoginPrecenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void success(ComBaseBean<UserInfoBean> bean) {
        if (presenter.mView != null) {
            presenter.mView.loginSuccess(bean.getData());
        }
    }

    @Override
    public void errorMsg(String mess) {
        if (presenter.mView != null) {
            presenter.mView.showError(mess);
        }
    }

    /**
     * Only this callback ends the view's wait; neither success nor errorMsg calls complete.
     */
    @Override
    public void complete() {
        if (presenter.mView != null) {
            presenter.mView.complete();
        }
    }
}
