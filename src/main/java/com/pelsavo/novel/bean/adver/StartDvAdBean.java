/*
 * Holds one app id, one platform string and nine id strings as plain mutable data with no
 * behaviour of its own. Every value lives in a public field that also has a getter and setter, so
 * direct field access and the accessors read and write the same state. Nothing is checked or
 * derived, and no call order is required.
 */
package com.pelsavo.novel.bean.adver;

/**
 * Only the implicit no-argument constructor exists, so every field starts as null until something
 * assigns it.
 */
public class StartDvAdBean {
    public String appid;       // APPID	String
    public String platform;    // 平台	String
    /**
     * The nine id slots are independent: none requires another to be set, and any slot left
     * unassigned stays null.
     */
    public String id_1;   // 广告id	String
    public String id_2;   // 广告id	String
    public String id_3;   // 广告id	String
    public String id_4;   // 广告id	String
    public String id_5;   // 广告id	String
    public String id_6;   // 广告id	String
    public String id_7;   // 广告id	String
    public String id_8;   // 广告id	String
    public String id_9;   // 广告id	String

    /**
     * Each getter returns its field unchanged, which is null if it was never set.
     */
    public String getAppid() {
        return appid;
    }

    public String getId_1() {
        return id_1;
    }

    public String getId_2() {
        return id_2;
    }

    public String getId_3() {
        return id_3;
    }

    public String getId_4() {
        return id_4;
    }

    public String getId_5() {
        return id_5;
    }

    public String getId_6() {
        return id_6;
    }

    public String getId_7() {
        return id_7;
    }

    public String getId_8() {
        return id_8;
    }

    public String getId_9() {
        return id_9;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Each setter stores its argument without validation, so null, empty or repeated values are
     * kept as given.
     */
    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setId_1(String id_1) {
        this.id_1 = id_1;
    }

    public void setId_2(String id_2) {
        this.id_2 = id_2;
    }

    public void setId_3(String id_3) {
        this.id_3 = id_3;
    }

    public void setId_4(String id_4) {
        this.id_4 = id_4;
    }

    public void setId_5(String id_5) {
        this.id_5 = id_5;
    }

    public void setId_6(String id_6) {
        this.id_6 = id_6;
    }

    public void setId_7(String id_7) {
        this.id_7 = id_7;
    }

    public void setId_8(String id_8) {
        this.id_8 = id_8;
    }

    public void setId_9(String id_9) {
        this.id_9 = id_9;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
