package login.contract;

import com.renlemex.login.api.QqjLoginApi;
import com.renlemex.login.api.QqjLoginPhoneCodeApi;

/**
 * Code-login page presenter: the login request, and the code sent to the phone.
 */
public interface CodeLoginPresenter<T> extends e.n.d.login.CodeLoginPresenter<T> {

    void login(QqjLoginApi.Params params);

    void sendPhoneCode(QqjLoginPhoneCodeApi.Params params);
}
