/*
 * Describes a GET request that reports a task as finished. The overrides give BaseApi the method,
 * the path from ApiUrls and the base URL, Params carries the task id, and Results adds the reward
 * payload under data.
 */
package com.renlemex.dialog.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

public class FinishTaskApi extends BaseApi<FinishTaskApi.Params, FinishTaskApi.Results> {
    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiUrls.finishTaskPath;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Keep
    public static class Params {
        public String task_id;
    }

    @Keep
    public static class Results extends BaseResults {

        public Data data;
    }

    /**
     * Reward amounts come back as strings while rewardType is an int; expire_time has no
     * annotation, so its JSON key is the field name itself.
     */
    @Keep
    public static class Data {
        //奖励类型
        @SerializedName("reward_type")
        public int rewardType;
        @SerializedName("reward_gold")
        public String rewardGold;
        @SerializedName("reward_lottery_num")
        public String rewardLotteryNum;
        //书币
        @SerializedName("reward_bcoin")
        public String rewardBcoin;
        @SerializedName("reward_money")
        public String rewardMoney;
        public int expire_time;
    }
}
