/*
 * Sends the requests for the user screen: each method builds or takes a parameter map, then fires
 * one GET through a fresh HttpCall to a fixed host and endpoint. It passes this presenter to a
 * paired success and error callback that handle the reply. Methods that build their own map read
 * the stored uid, and for user info also the token, from UserInfoSaveUtils at call time, so login
 * state must already be saved before they run. The other methods send whatever map the caller
 * supplies.
 */
package com.pelsavo.novel.precenter.user;

import com.privalix.baseapplib.mp.BasePresenter;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.utils.user.UserInfoSaveUtils;
import com.pelsavo.novel.view.user.UserContract;

import app.http.callback.precenter.user.MyVipError;
import app.http.callback.precenter.user.MyVipSuccess;
import app.http.callback.precenter.user.GetSignError;
import app.http.callback.precenter.user.GetSignSuccess;
import app.http.callback.precenter.user.UserInfoError;
import app.http.callback.precenter.user.NoticeSuccess;
import app.http.callback.precenter.user.NoticeError;
import app.http.callback.precenter.user.CheckCouponSuccess;
import app.http.callback.precenter.user.CheckCouponError;
import app.http.callback.precenter.user.GiveCouponSuccess;
import app.http.callback.precenter.user.GiveCouponError;
import app.http.callback.precenter.user.UserInfoSuccess;

import java.util.HashMap;

public class UserPrecenter extends BasePresenter<UserContract.View> implements UserContract.Presenter<UserContract.View> {

    @Override
    public void loadNotice() {//检查优惠券
        // Only the stored uid is sent, and this call goes to the coupon-check endpoint on the VIP
        // host.
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserInfoSaveUtils.getInstance().getUid());
        HttpCall.create().get(params, HttpContents.VIP_BASE_URL, HttpContents.CHECK_COUPON,
                new CheckCouponSuccess(this), new CheckCouponError(this));
    }

    @Override
    public void getSign(HashMap<String, String> params) {//签到
        // The caller supplies all sign-in parameters, and the map is passed on unchanged.
        HttpCall.create().get(params, HttpContents.BASE_URL,
                HttpContents.GET_CHECK_SIGN, new GetSignSuccess(this),
                new GetSignError(this));
    }

    @Override
    public void getUserInfo() {//获取用户信息
        HashMap<String, String> params = new HashMap<>();
        // Both uid and token come from the saved login and are read fresh on every call.
        params.put("uid", UserInfoSaveUtils.getInstance().getUid());
        params.put("token", UserInfoSaveUtils.getInstance().getToken());
        HttpCall.create().get(params, HttpContents.USER_BASE_URL,
                HttpContents.USER_INFO, new UserInfoSuccess(this),
                new UserInfoError(this));
    }

    @Override
    public void loadVipData() {//获取新通知
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", UserInfoSaveUtils.getInstance().getUid());
        // Sends the uid to the new-notice endpoint on the base host.
        HttpCall.create().get(params, HttpContents.BASE_URL,
                HttpContents.GET_NEW_NOTICE_URL, new NoticeSuccess(this),
                new NoticeError(this));
    }

    @Override
    public void checkCoupon(HashMap<String, String> params) {//我的vip
        // The caller's map goes to the my-VIP endpoint on the VIP host.
        HttpCall.create().get(params, HttpContents.VIP_BASE_URL,
                HttpContents.GET_MY_VIP, new MyVipSuccess(this),
                new MyVipError(this));
    }

    @Override
    public void giveCoupon(HashMap<String, String> params) {//领取优惠券
        HttpCall.create().get(params, HttpContents.VIP_BASE_URL,
                HttpContents.GIVE_COUPON, new GiveCouponSuccess(this),
                new GiveCouponError(this));
    }
}
