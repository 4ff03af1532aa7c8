/*
 * Holds VIP state: two ints and four strings. The accessors only read and write the fields.
 */
package com.pelsavo.novel.bean.user;

public class VipBean {

    public int vip;
    public int status;
    /**
     * Both times are strings and are not parsed here, so any ordering or expiry check falls to the
     * caller.
     */
    public String expire_time;
    public String effect_time;
    public String tip_msg;
    /**
     * tip_price is a String, so any number in it must be parsed before it can be used in
     * arithmetic.
     */
    public String tip_price;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getEffect_time() {
        return effect_time;
    }

    public void setEffect_time(String effect_time) {
        this.effect_time = effect_time;
    }

    public String getTip_msg() {
        return tip_msg;
    }

    public void setTip_msg(String tip_msg) {
        this.tip_msg = tip_msg;
    }

    public String getTip_price() {
        return tip_price;
    }

    public void setTip_price(String tip_price) {
        this.tip_price = tip_price;
    }
}
