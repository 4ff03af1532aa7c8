/*
 * Fetches an app store address with a GET request to the app-store path on the API base URL,
 * sending no fields of its own. Results wraps one Data whose url holds the returned address.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

/**
 * 拉取应用商店地址
 */
public class QqjAppStoreApi extends BaseApi<QqjAppStoreApi.Params, QqjAppStoreApi.Results> {
    @Keep
    public static class Params {
    }

    @Keep
    public static class Data {
        public String url;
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
        return ApiUrls.appStoreUrlPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
