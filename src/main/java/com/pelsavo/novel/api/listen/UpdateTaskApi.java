/*
 * Describes a GET call to updateFinishStatusPath for BaseApi. Params carries one task_id, and the
 * reply's data object holds the four reward values that FinishTaskApi also returns.
 */
package com.pelsavo.novel.api.listen;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class UpdateTaskApi extends BaseApi<UpdateTaskApi.Params, UpdateTaskApi.Results> {

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.updateFinishStatusPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Results extends BaseResults {
        /**
         * Gson fills this from the "data" key and leaves it null when that key is absent.
         */
        public Data data;
    }

    @Keep
    public static class Data {

        /**
         * These keys and types match FinishTaskApi.Data exactly, and all four values are strings
         * that must be parsed before doing arithmetic.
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

        public String task_id;

    }
}
