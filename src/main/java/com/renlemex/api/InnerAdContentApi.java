/*
 * Describes the request for in-app ad content by position, platform and id. Gson parses the
 * reply's data into an SmAdInfoBean that holds the ad's image, video, button, jump target and
 * identifiers.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InnerAdContentApi extends BaseApi<InnerAdContentApi.Params, InnerAdContentApi.Results> {
    @Override
    public String getUrl() {
        return "https://api.promo.example/ad/getInAdContent";
    }

    @Keep
    public static class Params extends BaseApi.Params {

        public String position;

        /**
         * These names already match the snake_case query keys, so they need no SerializedName.
         */
        public String ad_platform;

        public String ad_id;

    }

    @Keep
    public static class Results extends BaseApi.Results {
        public SmAdInfoBean data;
    }

    @Keep
    public static class SmAdInfoBean implements Serializable {
        public int type;
        public int id;
        public String ad_img;
        public int close_time;
        public int close_type;
        public String ad_video;
        public String jump_type;
        public String app_icon;
        public String app_name;
        public String ad_btn_name;
        public String ad_btn_color;
        public String jump_url;
        public String ad_desc;
        public String play_type;
        @SerializedName("ad_title")
        public String adTitle;
        @SerializedName("advertiser_id")
        public String advertiserId;
        @SerializedName("package_name")
        public String packageName;
        /**
         * Unannotated, so Gson maps it from a JSON key spelled exactly adId, unlike its snake_case
         * neighbours.
         */
        public String adId;
        @SerializedName("content_id")
        public String contentId;
        @SerializedName("plan_id")
        public String planId;
        public int template;
        public String token;
        /**
         * Stays false when the reply has no such key, because the initializer survives Gson
         * parsing.
         */
        public boolean isXXgone = false;
    }
}
