/*
 * Sends nick_name, avatar and sex as a GET to the update-user-info path on the user base URL to
 * change the user's profile. Params has the same three fields as the head-list request. Data is
 * empty, so the reply can be read only from the inherited BaseResults fields.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * 修改用户信息
 */
public class QqjUpdateUserInfoApi extends BaseApi<QqjUpdateUserInfoApi.Params, QqjUpdateUserInfoApi.Results> {
    @Keep
    public static class Params {
        public String nick_name;
        public String avatar;
        public String sex;
    }

    @Keep
    public static class Data {

    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public ArrayList<Data> data;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.updateUserInfoPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
