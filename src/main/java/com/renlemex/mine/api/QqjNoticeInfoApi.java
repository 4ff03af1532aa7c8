/*
 * Asks for the unread notice count with a GET to the unread-notify path on the API base URL,
 * sending no fields of its own. The single Data in Results holds the count in cnt, which stays 0
 * if the key is absent.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

/**
 * 获取未读消息
 */
public class QqjNoticeInfoApi extends BaseApi<QqjNoticeInfoApi.Params, QqjNoticeInfoApi.Results> {
    @Keep
    public static class Params {
    }

    @Keep
    public static class Data {
        public int cnt;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public Data data;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.unreadNotifyPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
