/*
 * Gson reads the generic superclass of this TypeToken to parse the user info response as
 * ComBaseBean<UserInfoBean>.
 */
package app.http.callback.precenter.user;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.precenter.user.UserPrecenter;
import com.renlemex.common.bean.UserInfoBean;

/**
 * The shape of the user info answer.
 */
public class UserInfoSuccess extends TypeToken<ComBaseBean<UserInfoBean>> {
    public UserInfoSuccess(UserPrecenter presenter) {
    }
}
