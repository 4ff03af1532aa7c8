package app.novel.core.presenter.login;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.precenter.login.LoginPrecenter;
import com.renlemex.common.bean.UserInfoBean;

/**
 * The shape of the login answer: the user's data.
 */
public class LoginSuccessListener extends TypeToken<ComBaseBean<UserInfoBean>> {
    public LoginSuccessListener(LoginPrecenter presenter) {
    }
}
