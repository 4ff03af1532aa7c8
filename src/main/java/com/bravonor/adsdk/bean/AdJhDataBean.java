/*
 * Serializable record of one ad: text and image fields, size and timing integers, and many String
 * arrays of URLs grouped by event. Apart from getClcUrl, which turns a missing click URL into "",
 * every accessor reads or writes its field directly. Array getters therefore hand out the stored
 * array itself, and changes made to it show up in this object.
 */
package com.bravonor.adsdk.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable works here because every field is a String, an int or a String array, all of which
 * Java can serialize.
 */
public class AdJhDataBean implements Serializable {
    public String adid;

    public String title;

    public String imgSrc;

    public String  iconSrc;

    public String adLogo;

    public String appName;

    public String adText;

    public String imageSrc;

    public String  desc;

    public String landingPage;

    /**
     * clcUrl should be read through getClcUrl, which masks null; reading this public field
     * directly skips that fallback.
     */
    public String clcUrl;

    public String deepLink;

    public String videoUrl;

    /**
     * adw and adh, like the other int fields, stay 0 until set, so 0 cannot be told apart from a
     * value that was never supplied.
     */
    public int adw;

    public int adh;

    public int interaction;

    public int duration;

    public int expiration;

    public String creativeType;

    public String pkgname;

    public int appSize;

    public String brandName;

    public String icon;

    /**
     * Each URL array stays null until set, so a loop over one needs a null check before reading
     * length.
     */
    public String[] urls1;
    public String[] active;   //激活完成汇报地址

    public String[] urls2;
    public String[] urls3;

    public String[] playstart;
    public String[] playend;

    public String[] downstart; //app下载开始上报地址
    public String[] downsucc; //app下载完成上报地址

    public String[] inststart; //app安装开始上报地址
    public String[] instsucc; //app安装完成上报地址

    public String[] urls4;
    public String[] urls5;
    public String[] callbackNoticeUrls;//回调成功上报地址
    public String[] clickNoticeUrls;//点击成功上报地址
    /**
     * imgs holds several image entries, while imgSrc, imageSrc, iconSrc and icon are separate
     * single strings; nothing in this class links them or picks one over another.
     */
    public String[] imgs; //图片(数组)

    public String[] getActive() {
        return active;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public String getAdText() {
        return adText;
    }

    public int getAdh() {
        return adh;
    }

    public String getAdid() {
        return adid;
    }

    public int getAdw() {
        return adw;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppSize() {
        return appSize;
    }

    public String getBrandName() {
        return brandName;
    }

    public String[] getCallbackNoticeUrls() {
        return callbackNoticeUrls;
    }

    /**
     * Turns both null and "" into "", so callers can use the result without a null check. Example:
     * after setClcUrl(null), getClcUrl() returns "" while the public field clcUrl is still null.
     */
    public String getClcUrl() {
        if (TextUtils.isEmpty(clcUrl)){
            return "";
        }
        return clcUrl;
    }

    public String[] getClickNoticeUrls() {
        return clickNoticeUrls;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDesc() {
        return desc;
    }

    public String[] getDownstart() {
        return downstart;
    }

    public String[] getDownsucc() {
        return downsucc;
    }

    public int getDuration() {
        return duration;
    }

    public int getExpiration() {
        return expiration;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public String[] getImgs() {
        return imgs;
    }

    public String[] getInststart() {
        return inststart;
    }

    public String[] getInstsucc() {
        return instsucc;
    }

    public int getInteraction() {
        return interaction;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getPkgname() {
        return pkgname;
    }

    public String[] getPlayend() {
        return playend;
    }

    public String[] getPlaystart() {
        return playstart;
    }

    public String getTitle() {
        return title;
    }

    public String[] getUrls1() {
        return urls1;
    }

    public String[] getUrls2() {
        return urls2;
    }

    public String[] getUrls3() {
        return urls3;
    }

    public String[] getUrls4() {
        return urls4;
    }

    public String[] getUrls5() {
        return urls5;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setActive(String[] active) {
        this.active = active;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public void setAdh(int adh) {
        this.adh = adh;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdw(int adw) {
        this.adw = adw;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSize(int appSize) {
        this.appSize = appSize;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCallbackNoticeUrls(String[] callbackNoticeUrls) {
        this.callbackNoticeUrls = callbackNoticeUrls;
    }

    /**
     * Stores the argument unchanged, including null; the empty-string fallback happens only on
     * read in getClcUrl.
     */
    public void setClcUrl(String clcUrl) {
        this.clcUrl = clcUrl;
    }

    public void setClickNoticeUrls(String[] clickNoticeUrls) {
        this.clickNoticeUrls = clickNoticeUrls;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownstart(String[] downstart) {
        this.downstart = downstart;
    }

    public void setDownsucc(String[] downsucc) {
        this.downsucc = downsucc;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpiration(int expiration) {
        this.expiration = expiration;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public void setInststart(String[] inststart) {
        this.inststart = inststart;
    }

    public void setInstsucc(String[] instsucc) {
        this.instsucc = instsucc;
    }

    public void setInteraction(int interaction) {
        this.interaction = interaction;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setPlayend(String[] playend) {
        this.playend = playend;
    }

    public void setPlaystart(String[] playstart) {
        this.playstart = playstart;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrls1(String[] urls1) {
        this.urls1 = urls1;
    }

    public void setUrls2(String[] urls2) {
        this.urls2 = urls2;
    }

    public void setUrls3(String[] urls3) {
        this.urls3 = urls3;
    }

    public void setUrls4(String[] urls4) {
        this.urls4 = urls4;
    }

    public void setUrls5(String[] urls5) {
        this.urls5 = urls5;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
