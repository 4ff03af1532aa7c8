/*
 * Requests a verification code for a phone with a GET to the phone-code path on the user base URL,
 * sending event_key alongside the phone. Data is empty, so the reply's usable content lies in the
 * inherited BaseResults fields.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * 发送验证码
 */
public class QqjGetCodeApi extends BaseApi<QqjGetCodeApi.Params, QqjGetCodeApi.Results> {
    @Keep
    public static class Params {
        public String phone;
        public String event_key;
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
        return ApiUrls.phoneCodePath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
