/*
 * Describes a GET call to finishAudioTaskPath for BaseApi. Params carries one audio_time value,
 * and the reply's data object maps onto an empty class.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class ListenFinishTimeTaskApi extends BaseApi<ListenFinishTimeTaskApi.Params, ListenFinishTimeTaskApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.finishAudioTaskPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }


    /**
     * Data declares no fields, so nothing inside the reply's data object is kept; only fields
     * inherited from BaseResults carry information.
     */
    @Keep
    public static class Data {
    }

    @Keep
    public static class Params {
        /**
         * The audio time is sent as a string, so callers convert any number before setting it.
         */
        @SerializedName("audio_time")
        public String audioTime;
    }
}
