/*
 * Holds seven pack fields with the same names and types as the first seven fields of
 * GiveCouponBean. The two classes share no code, and nothing here copies values from one to the
 * other, so a change to one is not reflected in the other. The accessors only read and write.
 */
package com.pelsavo.novel.bean.user;

public class MyCouponBean {
    public int discount_p;
    public int discount_r;
    /**
     * Start and expire are plain strings and are never parsed here, so any date comparison falls
     * to the caller.
     */
    public String expire;
    public int pack_id;
    public String pack_name;
    public int pack_price;
    public String start;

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

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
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

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
