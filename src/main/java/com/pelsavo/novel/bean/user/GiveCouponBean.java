/*
 * Carries one coupon-pack offer: pack identity, price, two discount ints, start and expiry text,
 * display texts, and a second group of good_ and button fields. The accessors only pass values
 * through. toString reports the pack and coupon fields only.
 */
package com.pelsavo.novel.bean.user;

public class GiveCouponBean {
    /***********优惠券**************/
    /**
     * 优惠券礼包ID
     */
    public int pack_id;
    /**
     * 优惠券礼包名称
     */
    public String pack_name;
    /**
     * 优惠券礼包价格
     */
    public int pack_price;
    /**
     * 优惠券礼包折扣
     */
    public int discount_p;
    /**
     * 优惠券礼包金额折扣
     */
    public int discount_r;
    /**
     * 优惠券有效时间
     */
    public String start;
    /**
     * 优惠券失效时间
     */
    public String expire;
    /**
     * 券描述
     */
    public String title;
    /**
     * 券描述1
     */
    public String tip;
    /**
     * 券描述2
     */
    public String use_tip;
    /**
     * These eight fields are not part of toString, so a logged instance shows none of them.
     */
    public int good_type;
    public int minute;
    /**
     * num is an int, while good_num below is a String. The two are kept apart, and nothing here
     * converts one into the other.
     */
    public int num;
    /**
     * The display strings stay null when their key is missing. Nothing here replaces them with an
     * empty text.
     */
    public String good_name;
    public String good_tip;
    public String good_num;
    public String btn;
    public String time_tip;

    public String getTime_tip() {
        return time_tip;
    }

    public void setTime_tip(String time_tip) {
        this.time_tip = time_tip;
    }

    public int getGood_type() {
        return good_type;
    }

    public void setGood_type(int good_type) {
        this.good_type = good_type;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_tip() {
        return good_tip;
    }

    public void setGood_tip(String good_tip) {
        this.good_tip = good_tip;
    }

    public String getGood_num() {
        return good_num;
    }

    public void setGood_num(String good_num) {
        this.good_num = good_num;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public int getPack_id() {
        return pack_id;
    }

    public void setPack_id(int pack_id) {
        this.pack_id = pack_id;
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public int getPack_price() {
        return pack_price;
    }

    public void setPack_price(int pack_price) {
        this.pack_price = pack_price;
    }

    public int getDiscount_p() {
        return discount_p;
    }

    public void setDiscount_p(int discount_p) {
        this.discount_p = discount_p;
    }

    public int getDiscount_r() {
        return discount_r;
    }

    public void setDiscount_r(int discount_r) {
        this.discount_r = discount_r;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getUse_tip() {
        return use_tip;
    }

    public void setUse_tip(String use_tip) {
        this.use_tip = use_tip;
    }

    /**
     * Built by plain string concatenation, so a null string field prints as 'null' inside quotes.
     * For example, pack_id 3 with pack_name null gives "GiveCouponBean{pack_id=3,
     * pack_name='null', ...". It covers pack_id through use_tip and leaves out good_type through
     * time_tip.
     */
    @Override
    public String toString() {
        return "GiveCouponBean{" +
                "pack_id=" + pack_id +
                ", pack_name='" + pack_name + '\'' +
                ", pack_price=" + pack_price +
                ", discount_p=" + discount_p +
                ", discount_r=" + discount_r +
                ", start='" + start + '\'' +
                ", expire='" + expire + '\'' +
                ", title='" + title + '\'' +
                ", tip='" + tip + '\'' +
                ", use_tip='" + use_tip + '\'' +
                '}';
    }
}
