/*
 * Defines one request for the BaseApi framework. The three overrides give the host, path and HTTP
 * method, Params carries the input, and Results wraps the parsed Data, whose SerializedName keys
 * map the server's snake_case JSON names onto Java fields.
 */
package com.pelsavo.novel.api.read;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

/**
 * Fetches the chapter task details with a GET to ApiUrls.apiBaseUrl plus chapterDetailPath, and
 * reads the body into Results.
 */
public class ChapterDetailsTaskApi extends BaseApi<ChapterDetailsTaskApi.Params, ChapterDetailsTaskApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.chapterDetailPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
        /**
         * The user id is sent as a String, though ids in the reply, such as taskId, are ints.
         */
        public String uid;
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    @Keep
    public static class Data {
        @SerializedName("award_type")
        public int awardType;
        @SerializedName("cd_time")
        public int cdTime;
        @SerializedName("jump_id")
        public String jumpId;
        @SerializedName("jump_link")
        public String jumpLink;
        @SerializedName("jump_type")
        public int jumpType;
        @SerializedName("task_id")
        public int taskId;
        @SerializedName("task_now_num")
        public int taskNowNum;

    }
}
