/*
 * Fetches a list page for a home tab other than featured. The caller supplies the query map, and
 * this method adds a page size and the class position before sending it. A non-null ComOutData
 * payload goes to getListDataSuccess, errors go to showError, and the complete callback goes to
 * the view's complete().
 */
package com.pelsavo.novel.precenter.home;

import com.google.gson.reflect.TypeToken;
import com.renlemex.base.mvp.BasePresenter;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.base.ComOutData;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;

import com.pelsavo.novel.view.home.HomeOtherContract;

import java.util.HashMap;

/**
 * 首页-其他预处理页面
 */
public class HomeOtherPrecenter extends BasePresenter<HomeOtherContract.View> implements HomeOtherContract.Presenter<HomeOtherContract.View> {

    /**
     * Writes into the caller's map: size 18 and position set to class_id. Existing values for
     * those keys are replaced. A map reused for the next page keeps both entries.
     */
    @Override
    public void getListData(HashMap<String, Object> paramsMap,String class_id) {
        paramsMap.put("size", 18);
        paramsMap.put("position", class_id);
        HttpCall.create().get(paramsMap, HttpContents.BASE_URL, HttpContents.CLASS_TYPE_TAG_URL,
                new TypeToken<ComBaseBean<ComOutData>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (mView != null) {
                            ComOutData outData = (ComOutData) data.getData();
                            // A null payload sends nothing to getListDataSuccess, so the view then
                            // sees only complete().
                            if (outData != null) {
                                mView.getListDataSuccess(outData);
                            }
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
                        }
                    }
                });
    }
}
