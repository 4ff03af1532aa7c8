/*
 * Gson reads the generic superclass of this TypeToken to parse the coupon check response as
 * ComBaseBean<CouponBean>.
 */
package app.http.callback.precenter.user;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.precenter.user.UserPrecenter;
import com.pelsavo.novel.bean.user.CouponBean;

/**
 * The shape of the coupon check answer.
 */
public class CheckCouponSuccess extends TypeToken<ComBaseBean<CouponBean>> {
    public CheckCouponSuccess(UserPrecenter presenter) {
    }
}
