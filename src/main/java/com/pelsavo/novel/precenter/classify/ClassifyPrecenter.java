/*
 * Presenter for the classify page. Each of its three loaders builds a query map and sends it
 * through HttpCall with a TypeToken that names the expected ComBaseBean payload. The result is
 * passed to the attached view, and every view call in the listeners sits behind an mView null
 * check. mView and mContext come from BasePresenter. loadChannel and loadClassTag call the same
 * GET_TYPE_TAG endpoint but differ: loadClassTag sends type "2" and no uid, and parses a list of
 * tags instead of a single ClassifyBean. loadOther calls the rank endpoint.
 */
package com.pelsavo.novel.precenter.classify;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import com.pelsavo.novel.view.classify.ClassifyContruct;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 最新分类页面
 */
public class ClassifyPrecenter extends BasePresenter<ClassifyContruct.View> implements ClassifyContruct.Presenter<ClassifyContruct.View> {
    /**
     * Sends the channel as "tab" together with the current user's uid. The payload is parsed as
     * one ClassifyBean and handed to getChannelSuccess.
     */
    @Override
    public void loadChannel(String channel) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tab", channel);
        paramsMap.put("uid", UserInfoHelper.getInstance().getUid(mContext));
        // The anonymous TypeToken subclass keeps the full generic type ComBaseBean<ClassifyBean>
        // at runtime so the response can be parsed into that type. The cast in success only holds
        // while this token and the cast name the same class.
        HttpCall.create().get(paramsMap, HttpContents.BASE_URL, HttpContents.GET_TYPE_TAG, new TypeToken<ComBaseBean<ClassifyBean>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean data) {
                // On success complete() runs before the data is handed over, so loading state is
                // cleared even if getChannelSuccess throws.
                if (mView != null) {
                    mView.complete();
                    mView.getChannelSuccess((ClassifyBean) data.getData());
                }
            }

            @Override
            public void complete() {
                if (mView != null) {
                    mView.complete();
                }
            }

            // On failure the view gets the message first and then complete(), so it leaves its
            // loading state on this path too.
            @Override
            public void errorMsg(String msg) {
                if (mView != null) {
                    mView.showError(msg);
                    mView.complete();
                }
            }
        });
    }

    /**
     * Sends no uid. Because channel is a String, channel + "" turns a null channel into the text
     * "null" and leaves any other value unchanged.
     */
    @Override
    public void loadClassTag(String channel) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tab", channel + "");
        paramsMap.put("type", "2");
        // The token asks for a list of ClassifyItemTagBean, which matches the ArrayList cast in
        // success below.
        HttpCall.create().get(paramsMap, HttpContents.BASE_URL, HttpContents.GET_TYPE_TAG, new TypeToken<ComBaseBean<ArrayList<ClassifyItemTagBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean data) {
                if (mView != null) {
                    mView.complete();
                    mView.getClassTagSuccess((ArrayList<ClassifyItemTagBean>) data.getData());
                }
            }

            @Override
            public void complete() {
                if (mView != null) {
                    mView.complete();
                }
            }

            @Override
            public void errorMsg(String msg) {

            }
        });
    }

    /**
     * Same flow as loadChannel, but it calls CLASSIFY_RANK_URL and expects a list of
     * HomeClassTypeBean. The data is passed to getOtherSuccess unchecked, so it may be null.
     */
    @Override
    public void loadOther(String channel) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tab", channel);
        paramsMap.put("uid", UserInfoHelper.getInstance().getUid(mContext));
        HttpCall.create().get(paramsMap, HttpContents.BASE_URL, HttpContents.CLASSIFY_RANK_URL, new TypeToken<ComBaseBean<ArrayList<HomeClassTypeBean>>>() {
        }, new HttpCallLinster() {
            @Override
            public void success(ComBaseBean data) {
                if (mView != null) {
                    mView.complete();
                    mView.getOtherSuccess((ArrayList<HomeClassTypeBean>) data.getData());
                }
            }

            @Override
            public void complete() {
                if (mView != null) {
                    mView.complete();
                }
            }

            @Override
            public void errorMsg(String msg) {
                if (mView != null) {
                    mView.showError(msg);
                    mView.complete();
                }
            }
        });
    }
}
