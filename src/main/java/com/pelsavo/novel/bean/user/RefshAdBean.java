/*
 * Plain mutable holder pairing an integer status with an ad id and an ad platform string; the
 * fields are public and also reachable through getters and setters that do no checking.
 */
package com.pelsavo.novel.bean.user;

public class RefshAdBean {

    public int status;
    public String ad_id;
    public String ad_platform;

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_platform() {
        return ad_platform;
    }

    public void setAd_platform(String ad_platform) {
        this.ad_platform = ad_platform;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
