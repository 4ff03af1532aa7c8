package com.renlemex.dialog.api.configure;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;
import app.sign.ApiPaths;

/**
 * GET request for closing a selrifen popup. Results adds nothing, so only the base result fields
 * report the outcome.
 */
public class SelrifenCloseApi extends BaseApi<SelrifenCloseApi.Params, SelrifenCloseApi.Results> {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.closeSelrifenPath;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    /**
     * Both fields are Strings, so numeric ids and positions must be turned into text before
     * sending.
     */
    @Keep
    public static class Params {
        //弹窗id
        public String selrifen_id;
        public String position;

    }

    @Keep
    public static class Results extends BaseResults {

    }

}
