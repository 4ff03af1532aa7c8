package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Reward returned when a welfare task is finished. rewardMoney is a float, so it is not exact for
 * money values.
 */
@Keep
public class WelfareFinishTaskApi$Data {
    @SerializedName("reward_type")
    public int rewardType;

    @SerializedName("reward_money")
    public float rewardMoney;

    @SerializedName("reward_gold")
    public int rewardGold;
}
