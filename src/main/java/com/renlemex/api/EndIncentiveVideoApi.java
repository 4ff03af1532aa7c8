/*
 * Declares the address and the request and response shapes that
 * QqjWebViewActivity.endIncentiveVideo sends; it fills type, st and taskId and leaves num at 0.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class EndIncentiveVideoApi extends BaseApi<EndIncentiveVideoApi.Params, EndIncentiveVideoApi.Results> {
    @Override
    public String getUrl() {
        return "https://api.host.example/common/eIncentiveVideo";
    }

    @Keep
    public static class Params extends BaseApi.Params {
        public int type;
        public String st;
        @SerializedName("task_id")
        public String taskId;
        public int num;
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        public int cd;
        @SerializedName("u_coin")
        public int userCoin;
        @SerializedName("u_money")
        public float userMoney;
        public int coin;
        public int money;
    }
}
