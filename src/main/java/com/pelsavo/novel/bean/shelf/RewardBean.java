/*
 * Holds five reward values as strings. Reward, award and gold are read from keys of the same name,
 * and the other two are renamed by annotation.
 */
package com.pelsavo.novel.bean.shelf;

import com.google.gson.annotations.SerializedName;

public class RewardBean {
    public String reward;
    public String award;
    public String gold;
    /**
     * Read from "reward_coin". Like every field here it is a String, so a missing key leaves null
     * and any arithmetic needs the caller to parse it first.
     */
    @SerializedName("reward_coin")
    public String rewardCoin;
    @SerializedName("reward_gold")
    public String rewardGold;

    /**
     * The getters and setters only pass the field through, with no conversion from text to number.
     */
    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getRewardCoin() {
        return rewardCoin;
    }

    public void setRewardCoin(String rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public String getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(String rewardGold) {
        this.rewardGold = rewardGold;
    }
}
