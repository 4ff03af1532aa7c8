/*
 * Holds one house ad as public fields with getters and a few setters, so callers can read the ad
 * or rewrite its picture, click URL, download flag and target package. BravonorNativeModelView,
 * through NativeElementData, uses the ad id, uuid, title and picture for display and reports. It
 * uses downApp, clickUrl, appName and targetPack to choose between downloading an app and opening
 * a page.
 */
package com.bravonor.adsdk.bean;

/** One kj (house) ad as the ad API answers it. */
public class AdResponse {
    public int adId;
    public String uuid;
    public String title;
    public String picUrl;
    public String clickUrl;
    /** "1": the click downloads appName (package targetPack); else clickUrl opens in a page. */
    public String downApp;
    public String appName;
    public String targetPack;
    public String kjAdLogo;
    public String adJump;
    public String adIdJh;

    public int getAdId() {
        return adId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Returns the raw string, not a boolean. Callers test it with "1".equals, so a null value
     * reads as no download.
     */
    public String isDownApp() {
        return downApp;
    }

    public void setDownApp(String downApp) {
        this.downApp = downApp;
    }

    public String getAppName() {
        return appName;
    }

    public String getTargetPack() {
        return targetPack;
    }

    public void setTargetPack(String targetPack) {
        this.targetPack = targetPack;
    }

    public void setKjAdLogo(String kjAdLogo) {
        this.kjAdLogo = kjAdLogo;
    }

    public void setAdJump(String adJump) {
        this.adJump = adJump;
    }

    public void setAdIdJh(String adIdJh) {
        this.adIdJh = adIdJh;
    }
}
