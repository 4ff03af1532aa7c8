/*
 * Checks a phone number and verification code by sending Params to the check-phone path on the
 * user base URL with POST_RAW. Data declares no fields, so the Results list holds only empty
 * objects and the inherited BaseResults fields carry the reply.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

public class QqjCheckPhoneApi extends BaseApi<QqjCheckPhoneApi.Params, QqjCheckPhoneApi.Results> {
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
        return ApiUrls.checkPhonePath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST_RAW;
    }

}
