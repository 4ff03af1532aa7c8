/*
 * Declares the user screen's view and presenter interfaces over BaseContract. The presenter has
 * six request methods, and the view has six result callbacks that each receive a single bean.
 */
package com.pelsavo.novel.view.user;

import com.privalix.baseapplib.mp.BaseContract;
import com.renlemex.common.bean.UserInfoBean;
import com.pelsavo.novel.bean.user.CouponBean;
import com.pelsavo.novel.bean.user.GiveCouponBean;
import com.pelsavo.novel.bean.user.NoticeBean;
import com.pelsavo.novel.bean.user.SignBean;
import com.pelsavo.novel.bean.user.VipBean;

import java.util.HashMap;

public class UserContract {

    public interface View extends BaseContract.BaseView {
        void giveCouponSuccess(GiveCouponBean data);

        void checkCouponSuccess(CouponBean data);

        void getSignDataSuccess(SignBean data);

        void getNoticeSuccess(NoticeBean data);

        void getVipDataSuccess(VipBean data);

        void getUserInfoSuccess(UserInfoBean data);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * The coupon check, coupon grant and sign requests take a caller-built String map, while
         * the notice, VIP and user-info loads take no arguments.
         */
        void checkCoupon(HashMap<String, String> params);

        void giveCoupon(HashMap<String, String> params);

        void getSign(HashMap<String, String> params);

        void loadNotice();

        void loadVipData();

        /**
         * Matches getUserInfoSuccess by name; that callback receives a UserInfoBean from the
         * common bean package.
         */
        void getUserInfo();
    }
}
