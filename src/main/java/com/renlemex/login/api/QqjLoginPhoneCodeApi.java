/*
 * Describes the GET request that QqjLoginCodePresenter.sendPhoneCode sends with a phone number to
 * the user service's phone code path. The data list uses a field-less Data type, so only success
 * or failure matters to the caller.
 */
package com.renlemex.login.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

public class QqjLoginPhoneCodeApi extends BaseApi<QqjLoginPhoneCodeApi.Params, QqjLoginPhoneCodeApi.Results> {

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

    @Keep
    public static class Params {
        public String phone;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public ArrayList<QqjLoginPhoneCodeApi.Data> data;
    }

    @Keep
    public static class Data {

    }
}
