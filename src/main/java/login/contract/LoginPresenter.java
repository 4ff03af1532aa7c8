package login.contract;

import com.renlemex.login.api.QqjLoginApi;

import e.n.d.login.PhoneLoginPresenter;

/**
 * Login page presenter: the login request, and the WeChat code traded for a token.
 */
public interface LoginPresenter<T> extends PhoneLoginPresenter<T> {

    void login(QqjLoginApi.Params params);

    void requestWxAccessToken(String code);
}
