package login.contract;

import com.renlemex.base.mvp.BaseContract;
import com.renlemex.login.api.QqjLoginApi;

/**
 * Code-login page view: the logged-in user, and the code that was sent.
 */
public interface LoginView extends BaseContract.BaseView {

    void showUserData(QqjLoginApi.Data data);

    void showLoginError();
}
