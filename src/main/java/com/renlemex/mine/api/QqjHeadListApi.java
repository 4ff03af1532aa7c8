/*
 * Requests the avatar list with a GET to the head-URL-list path on the user base URL, sending
 * nick_name, avatar and sex. Results declares data as a plain list of strings, so no Data class is
 * needed for the reply.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * 获取头像列表
 */
public class QqjHeadListApi extends BaseApi<QqjHeadListApi.Params, QqjHeadListApi.Results> {
    @Keep
    public static class Params {
        public String nick_name;
        public String avatar;
        public String sex;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public ArrayList<String> data;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.userBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.headUrlListPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
