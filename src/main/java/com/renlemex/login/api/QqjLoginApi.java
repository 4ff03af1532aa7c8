/*
 * Describes the login request to the user service, sent as POST_RAW with a Params body and
 * answered through LoginApiCallback or CodeLoginCallback. Those callbacks keep the same Params
 * object, so its type, oauth_id and unionid can be reused for the cancel request. On success, Data
 * carries the user's profile fields and session token.
 */
package com.renlemex.login.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class QqjLoginApi extends BaseApi<QqjLoginApi.Params, QqjLoginApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.loginPath;
    }


    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST_RAW;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public Data data;
    }

    @Keep
    public static class Params {
        public String type;
        public String dev;
        public String credential;
        public String oauth_id;
        public String uid;
        public String unionid;
    }

    @Keep
    public static class Data {
        public String avatar;
        public String bind;
        public String city;
        public String country;
        public String dev;
        public String login_time;
        public String nick_name;
        public String phone;
        public String prov;
        public int sex;
        public String tags;
        public String token;
        public String uid;
        public String reg_time;
        public String money;
        public int score;
        public int attribution;
        /**
         * Stays 0 if the response has no type key, because the initializer runs when Data is
         * constructed, before fields are filled.
         */
        public int type = 0;

        /**
         * Maps the JSON key gtoken onto this camel-case field.
         */
        @SerializedName("gtoken")
        public String gToken;
    }
}
