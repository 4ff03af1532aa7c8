/*
 * Describes the GET request to ApiPaths.signPath that signs in the user given by uid. The reply's
 * Data carries only a status flag, 1 for success and 0 for failure.
 */
package com.renlemex.dialog.api.signin;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.sign.ApiPaths;
import app.util.ApiUrls;

/**
 * 签到
 */
public class SignInApi extends BaseApi<SignInApi.Params, SignInApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.signPath;
    }

    @Keep
    public static class Params {
        public String uid;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {

        /**
         * Null when the reply has no data object, so a missing result must not be read as status
         * 0.
         */
        public Data data;
    }

    @Keep
    public static class Data {
        /**
         * 0失败 1成功
         */
        public int status;

    }


}
