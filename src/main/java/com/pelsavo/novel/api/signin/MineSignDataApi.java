/*
 * Fetches the current user's sign-in page data with a GET to ApiConfig.apiBaseUrl plus
 * mySignDataPath. Data bundles the auto-sign and reminder settings, the reminder texts and times,
 * the streak count, one SignData per listed day and the buttons to show.
 */
package com.pelsavo.novel.api.signin;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiConfig;

import java.util.ArrayList;

public class MineSignDataApi extends BaseApi<MineSignDataApi.Params, MineSignDataApi.Results> {
    @Override
    public String getBaseUrl() {
        return ApiConfig.apiBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiConfig.mySignDataPath;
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
        @SerializedName("invite_url")
        public String inviteUrl;
        /**
         * isAutoSign and isRemind are int flags from the server; SwitchSignConfApi sends the same
         * settings back as Strings.
         */
        @SerializedName("is_auto_sign")
        public int isAutoSign;
        @SerializedName("is_remind")
        public int isRemind;
        public int succession;
        @SerializedName("remind_title")
        public String remindTitle;
        @SerializedName("remind_copy")
        public String remindCopy;
        /**
         * This field has no SerializedName, so the JSON key must be exactly signData. If the key
         * is missing, Gson leaves the list null, so check for null before iterating; the same
         * holds for btn and remindTime.
         */
        public ArrayList<SignData> signData;

        public ArrayList<Btn> btn;

        @SerializedName("remind_time")
        public long[] remindTime;

    }

    @Keep
    public static class Btn {
        public String text;//按钮描述
        public int type;
    }

    @Keep
    public static class SignData {
        public String date;//签到日期
        @SerializedName("date_no")
        public String dateNo;
        @SerializedName("icon_type")
        public int iconType;
        public int status;
        public int succession;


        @SerializedName("repair_coin")
        public int repairCoin;
        @SerializedName("show_coin")
        public int showCoin;
    }

}
