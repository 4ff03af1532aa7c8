/*
 * Describes one GET call for BaseApi: the overrides give the base URL, path and method, Params is
 * the request type and Results the reply type. The reply's data object holds the reward granted
 * for finishing a task.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class FinishTaskApi extends BaseApi<FinishTaskApi.Params, FinishTaskApi.Results> {

    @Override public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override public String getUrl() {
        return ApiUrls.finishTaskPath;
    }

    @Override public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {

        /**
         * Gson fills this from the reply's "data" key and leaves it null when that key is absent.
         */
        public Data data;
    }

    @Keep
    public static class Data {

        /**
         * All four reward values are kept as strings, so callers must parse them before doing any
         * arithmetic.
         */
        @SerializedName("reward_type")
        public String rewardType;
        @SerializedName("reward_gold")
        public String rewardGold;
        @SerializedName("reward_money")
        public String rewardMoney;
        @SerializedName("reward_lottery_num")
        public String rewardLotteryNum;

    }

    @Keep
    public static class Params {
        /**
         * task_id
         */
        public String task_id;
    }
}
