/*
 * Fetches a gtoken with a GET to ApiUrls.getGTokenPath on the user base URL. Params is empty, so
 * only the common parameters are sent.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;

import app.util.ApiUrls;

/**
 * 获取gtoken
 *
 */
public class GetGTokenApi extends BaseApi<GetGTokenApi.Params, GetGTokenApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.getGTokenPath;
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

    @Keep
    public static class Data {

        /**
         * BaseApi.request sends a stored gtoken as a header only when no token is stored.
         */
        @SerializedName("gtoken")
        public String gToken;

    }

}
