/*
 * Registers a guest with a GET to ApiUrls.guestRegPath on the user base URL and no fields of its
 * own. The reply's data object is mapped into a profile with a token and a gtoken.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;

import app.util.ApiUrls;

/**
 * 游客注册
 *
 */
public class GuestRegisterApi extends BaseApi<GuestRegisterApi.Params, GuestRegisterApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.guestRegPath;
    }
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {

    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    /**
     * Unlike GuestLoginApi.Data, this class has no nickNameStatus, so Gson ignores a
     * nick_name_status key in this reply.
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
