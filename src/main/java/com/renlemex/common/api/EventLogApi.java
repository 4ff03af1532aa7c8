/*
 * Sends analytics events as a GET to the path set by setUrl on ApiUrls.dataBaseUrl. EVENT_GET
 * makes BaseApi.request drop the reply and errors without calling the callback.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;

import app.util.ApiUrls;

public class EventLogApi<P> extends BaseApi<P, EventLogApi.Results> {
    /**
     * Null until setUrl is called, so setUrl must run before request.
     */
    public String url;

    public EventLogApi() {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.dataBaseUrl;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.EVENT_GET;
    }

    @Keep
    public static class P {

    }

    @Keep
    public static class Results extends BaseResults {
    }

    @Keep
    public static class Data {

    }
}
