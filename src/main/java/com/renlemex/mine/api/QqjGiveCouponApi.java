/*
 * Fetches a coupon for a user with a GET carrying uid and token to the give-coupon path on the pay
 * base URL. Data has no SerializedName annotations, so Gson matches its snake_case field names
 * directly to JSON keys. A key absent from the reply leaves a String field null and an int field
 * 0.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

/**
 * 拉取优惠券
 */
public class QqjGiveCouponApi extends BaseApi<QqjGiveCouponApi.Params, QqjGiveCouponApi.Results> {
    @Keep
    public static class Params {
        public String uid;
        public String token;
    }

    @Keep
    public static class Data {
        public int good_type;
        public String good_num;
        public String good_name;
        public String good_tip;
        public String title;
        public String tip;
        public String expire;
        public String time_tip;
        public String btn;
        public String use_tip;
        public String start;
        public int minute;
        public int num;

        /**
         * These pack fields mirror the pack set in the coupon-check reply, where the same keys are
         * mapped to camelCase names through SerializedName.
         */
        public int pack_id;
        public String pack_name;
        public int discount_p;
        public int discount_r;
        public int pack_price;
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
        return ApiUrls.giveCouponPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
