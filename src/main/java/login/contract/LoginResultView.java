package login.contract;

import com.renlemex.base.mvp.BaseContract;
import com.renlemex.login.api.QqjLoginApi;

/**
 * Login page view: the login answer, and the third-party credentials to log in with.
 */
public interface LoginResultView extends BaseContract.BaseView {

    void showLoginData(QqjLoginApi.Data data);

    void showInfo(String credential, String oauth_id, String unionid);
}
