/*
 * Fetches the home channel list and reports a push registration id to the server, both as GET
 * requests through HttpCall whose listeners forward to the attached HomeView. Each callback checks
 * mView for null first, because a response can arrive after the view has been detached. Both
 * requests report errors through showError and completion through complete; only the channel
 * request passes response data on.
 */
package com.pelsavo.novel.precenter.home;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.base.util.SmLog;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.pelsavo.novel.bean.user.SignBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import app.novel.ui.contract.home.HomePresenterContract;
import app.novel.ui.contract.home.HomeView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomePrecenter extends BasePresenter<HomeView> implements HomePresenterContract<HomeView> {

    @Override
    public void loadChannels() {
        // Empty map: the channel request sends no query parameters, only the TOP_PINDAO_URL path
        // on BASE_URL.
        HashMap<String, Object> params = new HashMap<>();
        // The TypeToken tells HttpCall to parse the body as a ComBaseBean wrapping an ArrayList of
        // HomeChannelBean, which is what makes the cast of the raw getData() in success hold.
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.TOP_PINDAO_URL,
                new TypeToken<ComBaseBean<ArrayList<HomeChannelBean>>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void complete() {
                        if (mView != null)
                            mView.complete();
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null)
                            mView.showError(msg);
                    }

                    @Override
                    public void success(ComBaseBean mbody) {
                        SmLog.info("成功");
                        if (mView != null) {
                            mView.showChannels((ArrayList<HomeChannelBean>) mbody.getData());
                        }
                    }
                });
    }

    @Override
    public void registerPush(String regid) {
        HashMap<String, Object> params = new HashMap<>();
        // The uid is read from the stored user info through mContext, so it is whatever user is
        // current when the call is made.
        params.put("uid", UserInfoHelper.getInstance().getUid(mContext));
        params.put("regId", regid);
        HttpCall.create().get(params, HttpContents.BASE_URL, HttpContents.SEND_REGISTER,
                new TypeToken<ComBaseBean<SignBean>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void complete() {
                        if (mView != null)
                            mView.complete();
                    }

                    @Override
                    public void errorMsg(String msg) {
                        if (mView != null)
                            mView.showError(msg);
                    }

                    @Override
                    public void success(ComBaseBean mbody) {
                        // The SignBean body is never read; only the fact that the call succeeded
                        // reaches the view.
                        if (mView != null)
                            mView.showRegisterSuccess();
                    }
                });
    }
}
