/*
 * Describes the app startup configuration call: BaseApi.request sends a GET to ApiUrls.appLoadPath
 * on ApiUrls.apiBaseUrl, and Gson maps the JSON reply into Results and its nested Data of
 * switches, counts and links that the rest of the app reads.
 */
package com.renlemex.common.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;

import app.util.ApiUrls;

import java.util.ArrayList;

/**
 * Params declares no fields, so createMap turns it into an empty map and the query carries only
 * what BaseRequestParams.getParams adds for the context.
 */
public class AppInitApi extends BaseApi<AppInitApi.Params, AppInitApi.Results> {
    @Override
    public String getUrl() {
        return ApiUrls.appLoadPath;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.apiBaseUrl;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Keep
    public static class Params {

    }

    @Keep
    public static class Results extends BaseResults {
        /**
         * Stays null when the reply has no data key, yet BaseApi still passes such a reply to
         * onSuccess whenever code is 0.
         */
        public Data data;
    }

    /**
     * Gson fills each field from its SerializedName key, or from the field name where none is
     * given. A key missing from the reply leaves the field at its Java default, so int switches
     * read 0 and strings, arrays and the list read null.
     */
    @Keep
    public static class Data {
        public String dev;
        @SerializedName("push_tags")
        public String[] pushTags;
        @SerializedName("gps_sw")
        public int gpsSw = 0;
        /**
         * 广告：新手必看&看广告开关
         */
        @SerializedName("ad_sw")
        public int adSw;
        /**
         * 广告：每日广告次数
         */
        @SerializedName("ad_view_num")
        public int adViewNum;

        /**
         * 广告：广告倒计时
         */
        @SerializedName("ad_start_t")
        public int adStartT;
        @SerializedName("ad_read_down")
        public int adReadDown = 0;
        public String kfqq;
        public String kfqqq;
        /**
         * The JSON key is welf_sw while the field is welSw, so a rename must keep the annotation.
         */
        @SerializedName("welf_sw")
        public int welSw;
        public int home = 0;
        public int rash = 0;
        /**
         * 用户协议链接
         */
        @SerializedName("yhxy_url")
        public String yhxyUrl;
        /**
         * 隐私政策链接
         */
        @SerializedName("yszc_url")
        public String yszcUrl;
        @SerializedName("h5_base_url")
        public String h5BaseUrl;
        /**
         * 支付开关
         */
        @SerializedName("pay_sw")
        public int paySw = 0;
        public int backstage = 0;
        /**
         * 分享链接
         */
        @SerializedName("share_url")
        public String shareUrl;
        /**
         * 阅读设置
         */
        @SerializedName("read_sw")
        public int readSw;
        /**
         * 游戏开关
         */
        @SerializedName("game_sw")
        public int gameSw = 0;
        @SerializedName("dev_sw")
        public int devSw;
        @SerializedName("xy_sw")
        public int xySw;

        @SerializedName("ck_sw")
        public int ckSw;
        @SerializedName("file_sw")
        public int fileSw;
        /**
         * 登录后是否自动签到，1为自动签到。
         */
        @SerializedName("is_auto_sign")
        public int isAutoSign;

        /**
         * 控制tab显示隐藏
         *
         */
        @SerializedName("tab_hide_sw")
        public ArrayList<Integer> tabHideSw;

        /**
         * 最爱开关
         *
         */
        @SerializedName("favor_sw")
        public int favorSw;
        @SerializedName("favor_tag")
        public int favorTag;
        /**
         * 收藏奖励金币数量
         *
         */
        @SerializedName("favor_coin")
        public int favorCoin;
        /**
         * 猜你所想开关
         *
         */
        @SerializedName("guess_up")
        public int guessUp;

        @SerializedName("log_level")
        public int logLevel;
        /**
         * 注册奖励
         *
         */
        @SerializedName("reg_coin")
        public int regCoin;
    }
}
