/*
 * Describes the GET request to ApiPaths.commentTaskDetailPath for a comment task's reward,
 * selected by the type string in Params. The reply's Data gives the task ID, a target address, the
 * reward amount as a string and a required stay time. @SerializedName maps each of these from its
 * snake-case JSON key.
 */
package com.renlemex.dialog.api.score;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.sign.ApiPaths;
import app.util.ApiUrls;

/**
 * 评论获任务的获取书币数
 */
public class ScoreDetailsApi extends BaseApi<ScoreDetailsApi.Params, ScoreDetailsApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.commentTaskDetailPath;
    }


    @Keep
    public static class Params {
        public String type;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults{
        /**
         * Gson leaves this null when the reply carries no data object, so callers must check it
         * before reading the task fields.
         */
        public Data data;
    }

    @Keep
    public static class Data {
        /**
         * 任务id
         */
        @SerializedName("task_id")
        public int taskId;
        /**
         * 目的跳转url
         */
        @SerializedName("store_address")
        public String storeAddress;
        /**
         * 奖励金币数
         */
        @SerializedName("reward_gold")
        public String rewardGold;
        /**
         * 停留时间
         */
        @SerializedName("target_time")
        public int targetTime;
    }
}
