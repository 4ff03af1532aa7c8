/*
 * Describes a GET call to giveAudioRewardPath for BaseApi. Params carries a single task_id, and
 * the reply's data object holds a btn label, a taskId, a gold amount, a multiple and an ids
 * string.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class ListenGetTimeRewardApi extends BaseApi<ListenGetTimeRewardApi.Params, ListenGetTimeRewardApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.giveAudioRewardPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {
        /**
         * Gson fills this from the "data" key and leaves it null if the key is absent.
         */
        public Data data;
    }

    @Keep
    public static class Data {

        public String btn;
        @SerializedName("task_id")
        public String taskId;
        /**
         * gold and multiple arrive as ints, while ids is a single string rather than a list.
         */
        public int gold;
        public int multiple;
        public String ids;

    }

    @Keep
    public static class Params {
        /**
         * The Java field taskId is written under the key "task_id".
         */
        @SerializedName("task_id")
        public String taskId;

    }
}
