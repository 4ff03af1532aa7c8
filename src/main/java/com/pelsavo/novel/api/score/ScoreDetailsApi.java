/*
 * Requests the comment-task details with a GET built from ApiConfig rather than ApiUrls. It passes
 * a type string and reads the task's target time, id, store address and gold reward into Data.
 */
package com.pelsavo.novel.api.score;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiConfig;

public class ScoreDetailsApi extends BaseApi<ScoreDetailsApi.Params, ScoreDetailsApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiConfig.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiConfig.commentTaskDetailPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
        public String type;
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    @Keep
    public static class Data {

        @SerializedName("target_time")
        public int targetTime;
        @SerializedName("task_id")
        public int taskId;
        @SerializedName("store_address")
        public String storeAddress;
        /**
         * The gold reward is kept as a String, so it can be shown as sent but must be parsed
         * before any arithmetic.
         */
        @SerializedName("reward_gold")
        public String rewardGold;

    }
}
