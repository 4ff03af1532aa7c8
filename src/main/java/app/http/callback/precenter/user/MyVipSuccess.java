/*
 * Gson reads the generic superclass of this TypeToken to parse the VIP response as
 * ComBaseBean<VipBean>.
 */
package app.http.callback.precenter.user;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.precenter.user.UserPrecenter;
import com.pelsavo.novel.bean.user.VipBean;

/**
 * The shape of the VIP state answer.
 */
public class MyVipSuccess extends TypeToken<ComBaseBean<VipBean>> {
    public MyVipSuccess(UserPrecenter presenter) {
    }
}
