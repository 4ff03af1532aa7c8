/*
 * Performs guest login with a GET to ApiUrls.guestLoginPath on the user base URL and no fields of
 * its own. The reply's data object carries the guest profile, including a token and a gtoken.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;

import app.util.ApiUrls;

/**
 * 游客登录
 *
 */
public class GuestLoginApi extends BaseApi<GuestLoginApi.Params, GuestLoginApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.guestLoginPath;
    }
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    /**
     * Declares no fields, so only the common parameters from BaseRequestParams are sent.
     */
    @Keep
    public static class Params {

    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    /**
     * Has the same field set and JSON keys as GetUserInfoApi.Data, including nick_name_status.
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
