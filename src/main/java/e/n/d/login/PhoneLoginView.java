/*
 * View contract notified when a login starts and again with login data on success.
 */
package e.n.d.login;

import com.renlemex.base.mvp.BaseContract;
import com.renlemex.login.api.QqjLoginApi;

public interface PhoneLoginView extends BaseContract.BaseView {
    void onLoginStart();

    void onLoginSuccess(QqjLoginApi.Data loginData);
}
