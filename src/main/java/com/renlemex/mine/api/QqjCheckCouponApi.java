/*
 * Checks coupons for a user with a GET request carrying uid to the check-coupon path on the pay
 * base URL. The reply's Data groups the user's current coupon (MyCouponBean), a new coupon's
 * display text (NewCouponBean) and an int flag. Gson maps the snake_case keys of MyCouponBean
 * through SerializedName, while the other classes use their field names as JSON keys.
 */
package com.renlemex.mine.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.base.http.retrofit.HttpMethod;
import com.renlemex.common.api.BaseApi;

import app.util.ApiUrls;

/**
 * 检查优惠券
 */
public class QqjCheckCouponApi extends BaseApi<QqjCheckCouponApi.Params, QqjCheckCouponApi.Results> {
    @Keep
    public static class Params {
        public String uid;
    }

    @Keep
    public static class Data {
        public MyCouponBean myCoupon;
        public NewCouponBean newCoupon;
        /**
         * A plain int, so if the key is missing from the reply it stays 0.
         */
        public int hasNewCoupon;
    }

    @Keep
    public static class MyCouponBean {
        public String start;
        public String expire;
        @SerializedName("pack_name")
        public String packName;
        @SerializedName("discount_p")
        public int discountP;
        @SerializedName("discount_r")
        public int discountR;
        @SerializedName("pack_price")
        public int packPrice;
        @SerializedName("pack_id")
        public int packId;
    }

    @Keep
    public static class NewCouponBean {
        public String title;
        public String name;
        public String tip;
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
        return ApiUrls.checkCouponPath;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

}
