/*
 * Asks the server to repair the sign-in for a given date with a GET to ApiConfig.repairSignPath.
 * It sends the date, a type and that type's value, all as Strings, and reads back only a status
 * int.
 */
package com.pelsavo.novel.api.signin;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiConfig;

public class RepairSignApi extends BaseApi<RepairSignApi.Params, RepairSignApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiConfig.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiConfig.repairSignPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
        public String sign_date;
        public String type;
        public String type_val;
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
