/*
 * Gson reads the generic superclass of this TypeToken to parse the sign-in response as
 * ComBaseBean<SignBean>.
 */
package app.http.callback.precenter.user;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.precenter.user.UserPrecenter;
import com.pelsavo.novel.bean.user.SignBean;

/**
 * The shape of the sign-in state answer.
 */
public class GetSignSuccess extends TypeToken<ComBaseBean<SignBean>> {
    public GetSignSuccess(UserPrecenter presenter) {
    }
}
