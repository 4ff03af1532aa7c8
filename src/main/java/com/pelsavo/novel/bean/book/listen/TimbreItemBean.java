/*
 * Holds one voice timbre entry: description, follower count, id, VIP and default flags, name,
 * quality and a numeric val. Every field is public, and the Gson annotation maps one JSON key onto
 * a field whose name differs from it.
 */
package com.pelsavo.novel.bean.book.listen;

import com.google.gson.annotations.SerializedName;

public class TimbreItemBean {
    public String des;//描述
    public int follow;//粉丝
    public int id;//id
    public int is_vip;//是否是vip
    /**
     * default is a Java keyword and cannot be a field name, so this annotation tells Gson to read
     * and write the JSON key default through is_default.
     */
    @SerializedName("default")
    public int is_default;//默认
    public String name;//名字
    public String quality;//语音品质
    public int val;

    public String getDes() {
        return des;
    }

    public int getFollow() {
        return follow;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the value Gson filled from the JSON key default.
     */
    public int getIs_default() {
        return is_default;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getName() {
        return name;
    }

    public String getQuality() {
        return quality;
    }

    public int getVal() {
        return val;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setVal(int val) {
        this.val = val;
    }
}
