/*
 * Describes a GET request to the user service that presenters send through BaseApi.request; it
 * carries the login type and the account ids copied from a failed login, and its response wraps a
 * list of field-less Data entries.
 */
package com.renlemex.login.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

public class QqjCancelApi extends BaseApi<QqjCancelApi.Params, QqjCancelApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.cancelLogoutPath;
    }


    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
        public String type;
        public String oauth_id;
        public String unionid;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public ArrayList<QqjCancelApi.Data> data;
    }

    /**
     * Has no fields, so callers react only to success or error of the request.
     */
    @Keep
    public static class Data {

    }
}
