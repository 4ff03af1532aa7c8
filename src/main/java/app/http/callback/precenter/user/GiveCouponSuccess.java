/*
 * Gson reads the generic superclass of this TypeToken to parse the coupon gift response as
 * ComBaseBean<GiveCouponBean>.
 */
package app.http.callback.precenter.user;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.precenter.user.UserPrecenter;
import com.pelsavo.novel.bean.user.GiveCouponBean;

/**
 * The shape of the coupon gift answer.
 */
public class GiveCouponSuccess extends TypeToken<ComBaseBean<GiveCouponBean>> {
    public GiveCouponSuccess(UserPrecenter presenter) {
    }
}
