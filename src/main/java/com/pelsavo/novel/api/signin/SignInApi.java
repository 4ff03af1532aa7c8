/*
 * Sends the sign-in request with a GET to ApiConfig.signPath for the given user id. The reply's
 * Data carries only a status int, whose values are set by the server.
 */
package com.pelsavo.novel.api.signin;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiConfig;

public class SignInApi extends BaseApi<SignInApi.Params, SignInApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiConfig.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiConfig.signPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
        public String uid;
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    @Keep
    public static class Data {
        public int status;
    }
}
