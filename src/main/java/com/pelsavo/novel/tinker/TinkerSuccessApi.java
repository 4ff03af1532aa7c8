/*
 * Describes a GET request to the hot-update success path on the API base URL. It sends a task_id
 * and expects a Results object that adds no fields to BaseResults.
 */
package com.pelsavo.novel.tinker;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class TinkerSuccessApi extends BaseApi<TinkerSuccessApi.Params, TinkerSuccessApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.hotUpdateSuccessPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }


    /**
     * 请求参数 对象
     */
    @Keep
    public static class Params {
        public String task_id;
    }

    /**
     * @see BaseApi
     */
    @Keep
    public static class Results extends BaseResults {
    }
}
