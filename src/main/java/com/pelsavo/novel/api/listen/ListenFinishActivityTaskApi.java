/*
 * Describes a GET call to finishActiveTaskPath for BaseApi. Params carries a task_id and an id,
 * and the reply's data is an array of objects, each holding the free audio time and the ad-view
 * time.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

import java.util.ArrayList;

public class ListenFinishActivityTaskApi extends BaseApi<ListenFinishActivityTaskApi.Params, ListenFinishActivityTaskApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.finishActiveTaskPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {
        /**
         * Here data is a JSON array, not a single object, so a reply whose "data" is an object
         * will not map onto this field.
         */
        public ArrayList<Data> data;
    }

    @Keep
    public static class Data {

        @SerializedName("free_audio_time")
        public int freeAudioTime;
        @SerializedName("view_ad_give_time")
        public int viewAdGiveTime;

    }

    @Keep
    public static class Params {
        /**
         * The Java field taskId goes out under the key "task_id", while id keeps its own name as
         * key.
         */
        @SerializedName("task_id")
        public String taskId;
        public String id;

    }
}
