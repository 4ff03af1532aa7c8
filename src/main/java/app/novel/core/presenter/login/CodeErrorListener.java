package app.novel.core.presenter.login;

import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.precenter.login.VerficationCodePrecenter;
import com.renlemex.common.bean.UserInfoBean;

/**
 * Hands the phone login answer to the code screen: the user on success, the server's message
 * (a wrong or used code) on failure.
 */
public class CodeErrorListener implements HttpCallLinster<ComBaseBean<UserInfoBean>> {
    private final VerficationCodePrecenter presenter;

    public CodeErrorListener(VerficationCodePrecenter presenter) {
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

    @Override
    public void complete() {
        if (presenter.mView != null) {
            presenter.mView.complete();
        }
    }
}
