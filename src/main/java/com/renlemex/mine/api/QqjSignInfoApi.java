/*
 * Checks whether the user has signed in today by sending uid and token in a GET to the check-sign
 * path on the API base URL. The reply's Data holds a single int status, which stays 0 if the key
 * is absent.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

/**
 * 检查今日是否签到
 */
public class QqjSignInfoApi extends BaseApi<QqjSignInfoApi.Params, QqjSignInfoApi.Results> {
    @Keep
    public static class Params {
        public String uid;
        public String token;
    }

    @Keep
    public static class Data {
        public int status;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public Data data;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.checkSignPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
