/*
 * Logs the user out with a GET to ApiUrls.logoutPath on the user base URL and no fields of its
 * own.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;

import app.util.ApiUrls;

/**
 * 用户登出
 *
 */
public class LogOutApi extends BaseApi<LogOutApi.Params, LogOutApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.logoutPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    /**
     * Declares no fields, so any data object in the reply is parsed and discarded.
     */
    @Keep
    public static class Data {

    }
}
