/*
 * View contract that receives login data on success, or three strings for an account-bound
 * outcome.
 */
package e.n.d.login;

import com.renlemex.base.mvp.BaseContract;
import com.renlemex.login.api.QqjLoginApi;

public interface CodeLoginView extends BaseContract.BaseView {
    void onLoginSuccess(QqjLoginApi.Data loginData);
    void onAccountBound(String mMobile,String mCode,String code);
}
