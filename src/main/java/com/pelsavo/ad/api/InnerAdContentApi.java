/*
 * Describes the call that returns one ad's content: Params name the position, ad id, SDK version
 * and platform, and the reply's data is a single SmAdInfoBean. The bean is Serializable so it can
 * travel as an Intent extra, which SmRewardVideoActivity reads under the key "bean". Its getters
 * only return the fields Gson filled.
 */
package com.pelsavo.ad.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InnerAdContentApi extends BaseApi<InnerAdContentApi.Params, InnerAdContentApi.Results> {
    @Override
    public String getUrl() {
        return  "http://ad.sdkhost.example/ad/getInAdContent";
    }

    @Keep
    public static class Results extends BaseApi.Results {
        /**
         * Null when the reply has no data object, and callers then receive that null inside the
         * result.
         */
        public SmAdInfoBean data;
    }

    @Keep
    public static class SmAdInfoBean implements Serializable {
        public String ad_img;//	广告图片
        public String ad_video;//	广告视频
        public int close_time;//	关闭时间
        public int close_type;//	是否可以关闭
        public int id;//	广告id
        public String app_icon;//	应用图标
        public String app_name;//	应用名称
        public String jump_type;
        public String jump_url;//跳转地址
        public String play_type;//播放类型
        public String ad_btn_name;//	按钮名称
        public String ad_btn_color;//按钮颜色
        public String ad_desc;//	广告描述
        public int template;//	模板
        public String token;//标志
        /**
         * Fields without SerializedName take their JSON key from the field name itself, such as
         * ad_img. The annotated ones map snake_case keys onto camelCase names.
         */
        @SerializedName(value = "ad_title")
        public String adTitle;
        @SerializedName(value = "content_id")
        public String contentId;
        public int type;
        @SerializedName(value = "advertiser_id")
        public String advertiserId;
        @SerializedName(value = "plan_id")
        public String planId;
        @SerializedName(value = "package_name")
        public String packageName;

        /**
         * Defaults to false; Gson fills it only if the reply carries a key with exactly this name.
         */
        public boolean isXXgone = false;

        public String getAdTitle() {
            return adTitle;
        }

        public String getAd_btn_color() {
            return ad_btn_color;
        }

        public String getAd_btn_name() {
            return ad_btn_name;
        }

        public String getAd_desc() {
            return ad_desc;
        }

        public String getAd_img() {
            return ad_img;
        }

        public String getAd_video() {
            return ad_video;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public String getApp_name() {
            return app_name;
        }

        public int getClose_time() {
            return close_time;
        }

        public int getClose_type() {
            return close_type;
        }

        public int getId() {
            return id;
        }

        public String getJump_type() {
            return jump_type;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getPlay_type() {
            return play_type;
        }

        public int getTemplate() {
            return template;
        }

        public String getToken() {
            return token;
        }

        public int getType() {
            return type;
        }

        public boolean isXXgone() {
            return isXXgone;
        }
    }
    /**
     * These pass through BaseApi.buildUrl, so non-null fields become the query keys position,
     * ad_id, sdk_version and ad_platform, with baseParams spliced in raw.
     */
    @Keep
    public static class Params extends BaseApi.Params {
        public String position;
        public String ad_id;
        @SerializedName(value = "sdk_version")
        public String sdkVersion;
        public String ad_platform;
    }
}
