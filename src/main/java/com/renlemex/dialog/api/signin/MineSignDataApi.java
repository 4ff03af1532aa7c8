/*
 * Describes the GET request that loads a user's sign-in page state for the uid in Params. The
 * reply's Data holds the reminder and auto-sign flags, the reminder time and notice texts, and the
 * consecutive-day count. It also holds one SignData per listed day, the buttons to show and an
 * invite link. Each SignData gives, for its date, the reward icon type and amount, its signed
 * state, whether it extends the streak, and the cost in book coins to make it up.
 */
package com.renlemex.dialog.api.signin;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.sign.ApiPaths;
import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * 获取签到连续天数以及金币
 */
public class MineSignDataApi extends BaseApi<MineSignDataApi.Params, MineSignDataApi.Results> {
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
        return ApiPaths.mineSignDataPath;
    }

    @Keep
    public static class Params {
        public String uid;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults{

        public Data data;
    }
    @Keep
    public static class Data{
        /**
         * 是否开启签到提醒
         */
        @SerializedName("is_remind")
        public int isRemind;



        /**
         * 是否开启自动签到
         */
        @SerializedName("is_auto_sign")
        public int isAutoSign;

        /**
         * 签到提醒时间 [10,10]
         */
        @SerializedName("remind_time")
        public long[] remindTime;

        /**
         * 必看文案
         */
        @SerializedName("remind_copy")
        public String remindCopy;

        /**
         * 必看文案标题
         */
        @SerializedName("remind_title")
        public String remindTitle;

        /**
         * 连续签到天数
         */
        public int succession;

        public ArrayList<SignData> signData;

        public ArrayList<Btn> btn;

        /**
         * 邀请活动跳转链接
         */
        @SerializedName("invite_url")
        public String inviteUrl;
    }
    @Keep
    public static class Btn{
        public String text;
        /**
         * 按钮点击类型0默认，1无操作，2页面跳转
         */
        public int type;
    }

    /**
     * dateNo arrives as a string although it is a zero-based position, so it must be parsed before
     * it is used as an index.
     */
    @Keep
    public static class SignData {
        /**
         * 日期  yyyy-mm-dd
         */
        public String date;

        /**
         * 1金币,2书币,3体力值
         */
        @SerializedName("icon_type")
        public int iconType;

        /**
         *显示金币数
         */
        @SerializedName("show_coin")
        public int showCoin;

        /**
         * 签到状态 0未签1已签2补签
         */
        public int status;

        /**
         * 当天是否连签 0-否  1-是
         */
        public int succession;

        /**
         * 连签时for循环的位数下标  从0开始
         */
        @SerializedName("date_no")
        public String dateNo;

        /**
         *补签书币
         */
        @SerializedName("repair_coin")
        public int repairCoin;

    }

}
