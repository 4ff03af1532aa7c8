package com.renlemex.dialog.api.pay;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The price fields mix types. price and uBCoin are ints that BuyChapterDialog compares, while
 * priceVip and priceCommon are strings for display.
 */
@Keep
public class ListenChapterDetailApi$Data {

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
