/*
 * Calls the extra sign-in reward endpoint, ApiConfig.giveSignExtraRewardPath, with a GET for a
 * user id. Data returns the coin amount, a message and title to display, and a status.
 */
package com.pelsavo.novel.api.signin;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiConfig;

public class RewardSignInApi extends BaseApi<RewardSignInApi.Params, RewardSignInApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiConfig.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiConfig.giveSignExtraRewardPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {
        public String uid;
    }

    @Keep
    public static class Results extends BaseResults {
        public Data data;
    }

    @Keep
    public static class Data {
        /**
         * rewardCoin is an int, whereas other reward amounts in these APIs, such as award_amount
         * and reward_gold, arrive as Strings.
         */
        @SerializedName("reward_coin")
        public int rewardCoin;
        @SerializedName("reward_msg")
        public String rewardMsg;
        public int status;
        public String title;
    }
}
