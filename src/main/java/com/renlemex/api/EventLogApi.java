/*
 * Describes an event log request. Its string fields are sent as URL query pairs under their
 * snake_case names, and the reply carries only the code and msg inherited from BaseApi.Results.
 */
package com.renlemex.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class EventLogApi extends BaseApi<EventLogApi.Params, EventLogApi.Results> {
    @Override
    public String getUrl() {
        return "https://stats.promo.example/event/log";
    }

    @Keep
    public static class Params extends BaseApi.Params {

        /**
         * Every field is a String, so each one appears in the query exactly as set; unset fields
         * are left out.
         */
        @SerializedName("ad_platform")
        public String adPlatform;

        @SerializedName("ad_id")
        public String adId;

        @SerializedName("req_id")
        public String reqId;

        @SerializedName("event_key")
        public String eventKey;

        @SerializedName("err_code")
        public String errCode;

        @SerializedName("err_msg")
        public String errMsg;

        @SerializedName("ad_appid")
        public String adAppid;


        @SerializedName("ad_title")
        public String adTitle;

        //标识类型，单字符串，非数组
        public String position;

        @SerializedName("ad_level")
        public String adLevel;

        /**
         * Advertiser, content and plan ids match the fields of InnerAdContentApi.SmAdInfoBean, so
         * an ad's bean can fill these.
         */
        @SerializedName("advertiser_id")
        public String advertiserId;

        @SerializedName("content_id")
        public String contentId;

        @SerializedName("plan_id")
        public String planId;

    }

    /**
     * Empty because only code and msg are read from the reply.
     */
    @Keep
    public static class Results extends BaseApi.Results {
    }
}
