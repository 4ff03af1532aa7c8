/*
 * Loads the user's profile with a GET to ApiUrls.userInfoPath on the user base URL. It sends uid
 * and token as query parameters and maps the reply's data object into Data.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;

import app.util.ApiUrls;

/**
 * 获取用户信息
 *
 */
public class GetUserInfoApi extends BaseApi<GetUserInfoApi.Params, GetUserInfoApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }
    @Override
    public String getUrl() {
        return ApiUrls.userInfoPath;
    }
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
        /**
         * createMap turns these fields into query parameters, and a null field is left out because
         * Gson skips nulls.
         */
        public String uid;
        public String token;
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    @Keep
    public static class Data {
        /**
         * Most field names match the JSON keys directly, such as nick_name. Only nickNameStatus
         * and gToken are mapped through SerializedName.
         */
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

        @SerializedName("nick_name_status")
        public int nickNameStatus;//昵称是否可编辑,0不能让用户编辑，1 用户编辑

        public int sex;

        public String avatar;

        public String dev;

        public String bind;
        public int attribution;
        @SerializedName("gtoken")
        public String gToken;
    }
}
