/*
 * Logs in automatically with a GET to ApiUrls.autoLoginPath on the user base URL. It sends dev,
 * uid and token and maps the reply's data object into a refreshed profile.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;

import app.util.ApiUrls;

/**
 * 用户自动登录
 *
 */
public class UserAutoLoginApi extends BaseApi<UserAutoLoginApi.Params, UserAutoLoginApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.autoLoginPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    /**
     * Null fields are left out of the query, because createMap serializes through Gson, which
     * skips nulls.
     */
    @Keep
    public static class Params {
        public String dev;
        public String uid;
        public String token;
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    /**
     * Matches GuestRegisterApi.Data, which has no nickNameStatus field.
     */
    @Keep
    public static class Data {

        public String uid;
        public String nick_name;
        public String reg_time;
        public String phone;
        public String money;
        public String prov;
        public String city;
        public int score;
        public String country;
        public String login_time;
        public String tags;
        public String token;
        public int type = 0;

        public int sex;

        public String avatar;

        public String dev;

        public String bind;
        
        public int attribution;
        @SerializedName("gtoken")
        public String gToken;
    }
}
