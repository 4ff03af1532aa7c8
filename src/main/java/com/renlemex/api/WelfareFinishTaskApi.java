/*
 * Request and reply for finishing one welfare task. Gson fills these fields from the JSON keys
 * named in @SerializedName, and @Keep stops the shrinker from renaming or dropping them.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class WelfareFinishTaskApi {
    @Keep
    public static class Params extends BaseApi.Params {
        public String token;

        @SerializedName("task_id")
        public String taskId;
    }

    @Keep
    public static class Results extends BaseApi.Results {
        public Data data;
    }

    @Keep
    public static class Data {
        @SerializedName("reward_type")
        public int rewardType;

        @SerializedName("reward_money")
        public float rewardMoney;

        @SerializedName("reward_gold")
        public int rewardGold;
    }
}
