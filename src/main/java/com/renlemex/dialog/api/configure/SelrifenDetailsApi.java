/*
 * Describes a GET request for a selrifen popup's details, keyed by the same selrifen_id and
 * position that SelrifenCloseApi sends. Results carries one Data object with the popup image,
 * link, completion conditions and display flags, plus a nested TaskInfo describing the task and
 * its reward.
 */
package com.renlemex.dialog.api.configure;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;
import app.sign.ApiPaths;

public class SelrifenDetailsApi extends BaseApi<SelrifenDetailsApi.Params, SelrifenDetailsApi.Results> {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return ApiPaths.selrifenDetailPath;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Keep
    public static class Params {
        public String selrifen_id;
        public String position;

    }

    @Keep
    public static class Results extends BaseResults {

        public Data data;
    }

    @Keep
    public static class Data {

        public int id;
        public String name;
        public String img;
        public String path;
        @SerializedName("link_url")
        public String linkUrl;
        //弹窗位置类别
        public int position;
        //完成任务条件
        @SerializedName("conditions_type")
        public int conditionsType;
        /**
         * This is a single int here, whereas ReadConfig.readTime in the config response is an int
         * array.
         */
        @SerializedName("read_time")
        public int readTime;
        public long[] login_remind_time;
        @SerializedName("app_name")
        public String appName;
        @SerializedName("package_name")
        public String packageName;
        @SerializedName("cdt_listen_time")
        public int cdtListenTime;
        @SerializedName("is_login")
        public int isLogin;
        /**
         * end_time is decoded as an int, so a value outside the int range fails to parse.
         */
        @SerializedName("end_time")
        public int endTime;
        //是否显示关闭按钮
        public int is_close;
        //章节广告
        @SerializedName("chapter_ad")
        public int chapter_ad;
        //弹窗或悬浮层页面类别
        @SerializedName("d_type")
        public int dType;
        /**
         * Matched by its JSON name without an annotation, like is_close and login_remind_time.
         */
        public int link_type;
        @SerializedName("task_info")
        public TaskInfo taskInfo;
    }

    /**
     * Every field is a string, including rewardType, which FinishTaskApi.Data decodes as an int; a
     * numeric JSON value still lands here as text.
     */
    @Keep
    public static class TaskInfo {
        @SerializedName("task_id")
        public String taskId;
        @SerializedName("task_key")
        public String taskKey;
        @SerializedName("reward_type")
        public String rewardType;
        @SerializedName("reward_gold")
        public String rewardGold;
        @SerializedName("reward_vip")
        public String rewardVip;
        public String description;
        public String title;
        @SerializedName("reward_lottery_num")
        public String rewardLotteryNum;



    }
}
