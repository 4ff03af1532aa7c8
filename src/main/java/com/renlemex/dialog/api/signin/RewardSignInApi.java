/*
 * Describes the GET request to ApiPaths.giveSignExtraRewardPath for the user given by uid. The
 * reply's Data gives a status flag, a popup title, the coin amount and a button message. Only
 * rewardCoin and rewardMsg need @SerializedName, because status and title already match their JSON
 * keys.
 */
package com.renlemex.dialog.api.signin;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.sign.ApiPaths;
import app.util.ApiUrls;

/**
 * 签到
 */
public class RewardSignInApi extends BaseApi<RewardSignInApi.Params, RewardSignInApi.Results> {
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
        return ApiPaths.giveSignExtraRewardPath;
    }

    @Keep
    public static class Params {
        public String uid;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {

        /**
         * The qualified RewardSignInApi.Data names the same nested class an unqualified Data
         * would.
         */
        public RewardSignInApi.Data data;
    }

    @Keep
    public static class Data {
        /**
         * 0失败 1成功
         */
        public int status;

        /*
        *弹窗标签
         */
        public String title;

        /**
         * 金币数量
         */
        @SerializedName("reward_coin")
        public int rewardCoin;

        /**
         *    按钮随机文案
         */
        @SerializedName("reward_msg")
        public String rewardMsg;
    }
}
