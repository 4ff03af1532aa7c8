/*
 * Loads VIP info, sign info and notices, checks for a coupon and grants a coupon for a MineView.
 * Each method builds its request, adding uid and token from UserInfoHelper where the API takes
 * them, and sends it with request(mContext, ...). On success the result's data field goes to a
 * matching show method on the view, and on failure the server message goes to showError. The five
 * methods share only mContext and mView and can be called in any order.
 */
package com.renlemex.mine.precenter;

import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.common.UserInfoHelper;
import com.renlemex.mine.api.QqjCheckCouponApi;
import com.renlemex.mine.api.QqjGiveCouponApi;
import com.renlemex.mine.api.QqjNoticeInfoApi;
import com.renlemex.mine.api.QqjSignInfoApi;
import com.renlemex.mine.api.QqjVipInfoApi;

import d.k.b.callback.ResultCallback;
import app.mine.mvp.CouponPresenter;
import mine.view.MineView;

public class UserPrecenter extends BasePresenter<MineView> implements CouponPresenter<MineView> {
    @Override
    public void loadVipInfo() {
        new QqjVipInfoApi().request(mContext, null, new ResultCallback<QqjVipInfoApi.Results>() {
            @Override
            public void onSuccess(QqjVipInfoApi.Results results) {
                // A missing view or a null response returns early instead of throwing;
                // results.data is passed on as it is.
                if(mView == null || results == null)return;
                mView.showVipInfo(results.data);
            }

            @Override
            public void onError(int code, String message) {
                // Unlike the bind-phone presenter, failures here go to the view's showError rather
                // than a toast, and nothing is shown when no view is set.
                if(mView == null) return;
                mView.showError(message);
            }
        });
    }

    @Override
    public void loadSignInfo() {
        QqjSignInfoApi.Params params = new QqjSignInfoApi.Params();
        // uid and token are read from UserInfoHelper each time the method runs, so they belong to
        // whichever user is stored at call time.
        params.uid = UserInfoHelper.getInstance().getUid(mContext);
        params.token = UserInfoHelper.getInstance().getToken(mContext);
        new QqjSignInfoApi().request(mContext, params, new ResultCallback<QqjSignInfoApi.Results>() {
            @Override
            public void onSuccess(QqjSignInfoApi.Results results) {
                if(mView == null || results == null) return;
                mView.showSignInfo(results.data);
            }

            @Override
            public void onError(int code, String message) {
                if(mView == null) return;
                mView.showError(message);
            }
        });
    }

    @Override
    public void loadNoticeInfo() {
        // Notices take no user data, so null is sent in place of Params.
        new QqjNoticeInfoApi().request(mContext, null, new ResultCallback<QqjNoticeInfoApi.Results>() {
            @Override
            public void onSuccess(QqjNoticeInfoApi.Results results) {
                if(mView == null || results == null) return;
                mView.showNoticeInfo(results.data);
            }

            @Override
            public void onError(int code, String message) {
                if(mView == null) return;
                mView.showError(message);
            }
        });
    }

    @Override
    public void checkCoupon() {
        QqjCheckCouponApi.Params params = new QqjCheckCouponApi.Params();
        // The coupon check sends only uid, with no token.
        params.uid = UserInfoHelper.getInstance().getUid(mContext);
        new QqjCheckCouponApi().request(mContext, params, new ResultCallback<QqjCheckCouponApi.Results>() {
            @Override
            public void onSuccess(QqjCheckCouponApi.Results results) {
                if(mView == null || results == null) return;
                mView.showCouponCheck(results.data);
            }

            @Override
            public void onError(int code, String message) {
                if(mView == null) return;
                mView.showError(message);
            }
        });
    }

    @Override
    public void giveCoupon() {
        QqjGiveCouponApi.Params params = new QqjGiveCouponApi.Params();
        // Granting a coupon sends both token and uid, the same pair that loadSignInfo sends.
        params.token = UserInfoHelper.getInstance().getToken(mContext);
        params.uid = UserInfoHelper.getInstance().getUid(mContext);
        new QqjGiveCouponApi().request(mContext, params, new ResultCallback<QqjGiveCouponApi.Results>() {
            @Override
            public void onSuccess(QqjGiveCouponApi.Results results) {
                if(mView == null) return;
                mView.showGiveCoupon(results.data);
            }

            @Override
            public void onError(int code, String message) {
                if(mView == null) return;
                mView.showError(message);
            }
        });
    }
}
