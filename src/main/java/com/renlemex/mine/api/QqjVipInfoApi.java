/*
 * Fetches VIP information with a GET to the my-VIP path on the pay base URL, sending no fields of
 * its own. The reply's Data holds the effective and expiry times and the tip text as strings,
 * mapped from snake_case keys through SerializedName. It also holds int status and vip, read from
 * keys of the same names.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

/**
 * 拉取vip相关信息
 */
public class QqjVipInfoApi extends BaseApi<QqjVipInfoApi.Params, QqjVipInfoApi.Results> {
    @Keep
    public static class Params {
    }

    @Keep
    public static class Data {
        @SerializedName("effect_time")
        public String effectTime;
        @SerializedName("expire_time")
        public String expireTime;
        public int status;
        public int vip;
        @SerializedName("tip_msg")
        public String tipMsg;
        /**
         * tip_price arrives as a string rather than a number, so any arithmetic on it needs
         * parsing first.
         */
        @SerializedName("tip_price")
        public String tipPrice;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        public Data data;
    }

    @Override
    public String getBaseUrl() {
        return ApiUrls.payBaseUrl;
    }

    @Override
    public String getUrl() {
        return ApiUrls.getMyVipPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
