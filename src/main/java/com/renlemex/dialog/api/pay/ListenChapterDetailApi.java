/*
 * Request parameters and answer shape of one listened chapter's purchase details: Params names the
 * book and chapter, and Results carries the common result fields of BaseApi.BaseResults plus one
 * Data object with purchase state, prices, the user's coins and button texts.
 */
package com.renlemex.dialog.api.pay;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renlemex.common.api.BaseApi;

public class ListenChapterDetailApi {
    /**
     * Both values are sent as strings, the chapter number included.
     */
    @Keep
    public static class Params {


        /**
         * 书籍ID
         */
        public String book_id;
        /**
         * 章节号
         */
        public String chapter_num;
    }

    @Keep
    public static class Results extends BaseApi.BaseResults {
        /**
         * Gson leaves this null when the answer has no data object.
         */
        public Data data;
    }

    /**
     * isBuy is 1 when bought and 0 otherwise; price and coins are ints, while the vip and common
     * prices arrive as strings.
     */
    @Keep
    public static class Data {

        /**
         * 是否购买 0否 1是
         */
        @SerializedName("is_buy")
        public int isBuy;

        /**
         * 用户书币
         */
        @SerializedName("u_b_coin")
        public int uBCoin;


        /**
         * 购买价格
         */
        public int price;

        /**
         * vip 原价
         */
        @SerializedName("price_vip")
        public String priceVip;

        /**
         * 普通价
         */
        @SerializedName("price_common")
        public String priceCommon;

        /**
         * 跳转书币充值
         */
        @SerializedName("coin_pay_url")
        public String coinPayUrl;

        /**
         * 头部文案描述
         */
        @SerializedName("top_desc")
        public String topDesc;

        /**
         * 是去开通vip文案
         */
        @SerializedName("go_vip_btn")
        public String goVipBtn;
        /**
         * 购买按钮文案
         */
        @SerializedName("buy_btn_text")
        public String buyBtnText;

        /**
         * 购买文案
         */
        @SerializedName("buy_desc")
        public String buyDesc;

    }
}
