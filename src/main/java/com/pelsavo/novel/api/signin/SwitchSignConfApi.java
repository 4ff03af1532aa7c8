/*
 * Saves the sign-in settings with a GET to ApiConfig.setSignConfPath, sending every value,
 * including the flags and the due date, as a String. Results adds no field to BaseResults, so the
 * reply carries only what BaseResults reads, and Data is not filled from it.
 */
package com.pelsavo.novel.api.signin;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiConfig;

public class SwitchSignConfApi extends BaseApi<SwitchSignConfApi.Params, SwitchSignConfApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiConfig.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiConfig.setSignConfPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
        public String type;
        public String is_auto_sign;
        public String is_remind;
        public String due_date;

    }

    @Keep
    public static class Results extends BaseResults {
    }

    @Keep
    public static class Data {
        public int status;
    }
}
