/*
 * Describes the GET request to ApiPaths.setSignConfigPath that updates sign-in settings. Params
 * carries type, due_date, and the reminder and auto-sign flags as "1"/"0" strings. Results adds
 * nothing to BaseResults, so only the base fields return.
 */
package com.renlemex.dialog.api.signin;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.sign.ApiPaths;
import app.util.ApiUrls;

/***
 *       开启签到配置
 */
public class SwitchSignConfApi extends BaseApi<SwitchSignConfApi.Params, SwitchSignConfApi.Results> {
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
        return ApiPaths.setSignConfigPath;
    }

    @Keep
    public static class Params {
        public String type;

        public String due_date;
        /**
         * 0：取消  1：开启
         */
        public String is_remind;
        /**
         * 0：取消  1：开启
         */
        public String is_auto_sign;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {

    }

    @Keep
    public static class Data {
        /**
         * 0失败 1成功
         */
        public int status;

    }


}
