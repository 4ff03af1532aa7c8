/*
 * Describes the GET request to ApiPaths.repairSignPath that makes up a missed sign-in or claims a
 * reward. Params sends type, type_val and sign_date as strings. The reply's Data.status reports
 * the outcome as 1 or 0.
 */
package com.renlemex.dialog.api.signin;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.sign.ApiPaths;
import app.util.ApiUrls;

/**
 * 补签或者领取奖励
 */
public class RepairSignApi extends BaseApi<RepairSignApi.Params, RepairSignApi.Results> {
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
        return ApiPaths.repairSignPath;
    }

    @Keep
    public static class Params {
        public String type;
        public String type_val;
        public String sign_date;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {

        /**
         * Null when the reply omits data, so check it before reading status.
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
