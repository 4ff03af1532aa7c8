/*
 * Binds a phone number by sending Params (phone, verify_code and type) to the bind-phone path on
 * the user base URL using POST_RAW. Data declares no fields, so the list in Results holds only
 * empty objects and only the inherited BaseResults fields carry information.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * 绑定手机号
 */
public class QqjBindPhoneApi extends BaseApi<QqjBindPhoneApi.Params, QqjBindPhoneApi.Results> {
    @Keep
    public static class Params {
        public String phone;
        public String verify_code;
        public String type;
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
        return ApiUrls.bindPhonePath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST_RAW;
    }
}
