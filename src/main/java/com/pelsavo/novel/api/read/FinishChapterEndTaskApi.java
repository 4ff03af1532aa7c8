/*
 * Describes the request that finishes a chapter-end task. It is a GET to ApiUrls.apiBaseUrl plus
 * chapterFinishPath, carrying a task id, and the reward reply is mapped from JSON into Data
 * through the nested Results.
 */
package com.pelsavo.novel.api.read;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class FinishChapterEndTaskApi extends BaseApi<FinishChapterEndTaskApi.Params, FinishChapterEndTaskApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.chapterFinishPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
        /**
         * Holds the task id as a String, while ChapterDetailsTaskApi reads taskId back as an int,
         * so convert it when passing it along.
         */
        public String task_id;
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
        /**
         * The JSON key is awardVoin as written, so renaming it here would leave awardCoin at its
         * default of 0.
         */
        @SerializedName("awardVoin")
        public int awardCoin;
        public String message;
        @SerializedName("taskNowNum")
        public int task_now_num;
        /**
         * award_amount arrives as a String, unlike the int awardCoin, so parse it before doing any
         * arithmetic.
         */
        @SerializedName("award_amount")
        public String awardAmount;
        @SerializedName("award_free_ad_time")
        public int  awarFreeAdTime;

    }
}
