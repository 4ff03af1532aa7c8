/*
 * Sends phone and verify_code to the log-off path on the user base URL with POST_RAW. Data has no
 * fields, so the Results list carries only empty objects and the inherited BaseResults fields hold
 * the reply.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * 注销接口
 */
public class QqjLogoutApi extends BaseApi<QqjLogoutApi.Params, QqjLogoutApi.Results> {
    @Keep
    public static class Params {
        public String phone;
        public String verify_code;
    }

    @Keep
    public static class Data {

    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public ArrayList<Data> data;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.logOffPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST_RAW;
    }

}
