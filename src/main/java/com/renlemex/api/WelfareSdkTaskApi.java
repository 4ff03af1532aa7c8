/*
 * Request and reply for the welfare task list. Each Data is one task with its texts, jump target
 * and rewards, which Gson maps from the snake_case keys in @SerializedName.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WelfareSdkTaskApi {
    /**
     * Sends no fields beyond those that BaseApi.Params carries.
     */
    @Keep
    public static class Params extends BaseApi.Params {
    }

    @Keep
    public static class Results extends BaseApi.Results {
        /**
         * Starts as an empty list, so a reply without a data key leaves no null here.
         */
        public List<Data> data = new ArrayList<>();
    }

    @Keep
    public static class Data {
        public String id;
        public String title;
        public String icon;
        public String description;
        public String config;
        @SerializedName("btn_text")
        public String btnText;
        @SerializedName("jump_type")
        public int jumpType;
        @SerializedName("jump_link")
        public String jumpLink;
        /**
         * The reward fields arrive as text here, unlike the numbers in the finish-task reply.
         */
        @SerializedName("reward_type")
        public String rewardType;
        @SerializedName("reward_money")
        public String rewardMoney;
        @SerializedName("reward_gold")
        public String rewardGold;
        @SerializedName("task_type")
        public String taskType;
        @SerializedName("reward_vip")
        public String rewardVip;
        @SerializedName("reward_highest")
        public String rewardHighest;
        @SerializedName("group_id")
        public String groupId;
        @SerializedName("task_key")
        public String taskKey;

        @SerializedName("finish_time")
        public long finishTime;
    }
}
