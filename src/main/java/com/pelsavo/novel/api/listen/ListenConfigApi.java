/*
 * Describes a GET call to audioConfigPath for BaseApi, with empty Params. The reply's data object
 * carries the free audio time, the time granted for an ad view, and one nested RedBag object. That
 * object holds display text, a reward amount, a target time and a taskId.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class ListenConfigApi extends BaseApi<ListenConfigApi.Params, ListenConfigApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.audioConfigPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    @Keep
    public static class Data {

        @SerializedName("free_audio_time")
        public int freeAudioTime;
        @SerializedName("view_ad_give_time")
        public int viewAdGiveTime;
        /**
         * The key spelling "newbei_audio_red_pack" must match the server exactly. The nested
         * object stays null if the reply omits it, so callers check before reading its fields.
         */
        @SerializedName("newbei_audio_red_pack")
        public RedBag newbeiAudioRedPack;

    }

    @Keep
    public static class RedBag {

        /**
         * btn, title and desc have no SerializedName, so their JSON keys are the Java names
         * themselves.
         */
        public String btn;
        @SerializedName("reward_money")
        public String rewardMoney;
        public String title;
        public String desc;
        /**
         * targetTime and taskId are ints while rewardMoney is a string, so only rewardMoney needs
         * parsing before arithmetic.
         */
        @SerializedName("target_time")
        public int targetTime;
        @SerializedName("task_id")
        public int taskId;

    }

    @Keep
    public static class Params {
    }
}
