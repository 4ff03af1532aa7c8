/*
 * Describes a GET call to accelerateTimePath for BaseApi, with empty Params. The reply's data
 * object carries a speedTime value together with desc and btn strings.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class ListenSpeedApi extends BaseApi<ListenSpeedApi.Params, ListenSpeedApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.accelerateTimePath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {
        /**
         * Stays null when the reply has no "data" key.
         */
        public Data data;
    }

    @Keep
    public static class Data {

        /**
         * speedTime is an int read from "speed_time"; its unit is not set by this class.
         */
        @SerializedName("speed_time")
        public int speedTime;
        public String desc;
        /**
         * desc and btn have no SerializedName, so only those exact key names match.
         */
        public String btn;

    }

    @Keep
    public static class Params {
    }
}
