/*
 * Describes a GET call to giveExtraRewardPath for BaseApi. Params carries type, multiple, ids and
 * task_id strings, and the reply's data object holds a status, a title, a reward_coin value and a
 * reward_msg.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class RewardDoubleApi extends BaseApi<RewardDoubleApi.Params, RewardDoubleApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.giveExtraRewardPath;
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
         * status is kept as a string, so callers compare text rather than numbers.
         */
        public String status;
        public String title;
        /**
         * rewardCoin is a string read from "reward_coin", so it needs parsing before any
         * arithmetic.
         */
        @SerializedName("reward_coin")
        public String rewardCoin;
        @SerializedName("reward_msg")
        public String rewardMsg;

    }

    @Keep
    public static class Params {
        /**
         * Every field is a string with no SerializedName, so the keys are the Java names. multiple
         * is a string here even though the reward replies hold multiple as an int.
         */
        public String type;
        public String multiple;
        public String ids;
        public String task_id;
    }
}
