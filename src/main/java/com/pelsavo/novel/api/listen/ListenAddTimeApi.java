/*
 * Describes a GET call to addFreeAudioTimePath for BaseApi, with empty Params. The reply's data
 * object reports the free audio time, the time granted for viewing an ad, and a btn string.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class ListenAddTimeApi extends BaseApi<ListenAddTimeApi.Params, ListenAddTimeApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.addFreeAudioTimePath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {
        /**
         * Gson fills this from the "data" key, leaving it null if the key is missing.
         */
        public Data data;
    }

    @Keep
    public static class Data {

        @SerializedName("free_audio_time")
        public int freeAudioTime;
        /**
         * Both time values are ints; their unit is not set by this class.
         */
        @SerializedName("view_ad_give_time")
        public int viewAdGiveTime;
        /**
         * btn has no SerializedName, so only the exact key "btn" maps to it.
         */
        public String btn;

    }

    @Keep
    public static class Params {
    }
}
