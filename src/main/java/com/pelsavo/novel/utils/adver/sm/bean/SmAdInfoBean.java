/*
 * Holds one ad's data as public string fields with matching getters and setters. The two ad views
 * read it to fill texts and images, to choose what a tap does from jump_type, and to take
 * download_url and app_name when starting an APK download. No value is checked or converted here,
 * so every field stays null until set, except the close-button flag, which starts false.
 */
package com.pelsavo.novel.utils.adver.sm.bean;

public class SmAdInfoBean {
    // 广告位类型
    public String type;
    // 打开方式(2：跳转浏览器 4:调起下载)
    public String jump_type;
    // 播放形式
    public String play_type;
    // 广告图
    public String ad_img;
    // 广告标题
    public String ad_title;
    // 广告描述
    public String ad_desc;
    // 按钮文案
    public String ad_btn_name;
    // 广告视频
    public String ad_video;
    // 广告图标
    public String app_icon;
    // 应用名称
    public String app_name;
    // 下载链接
    public String download_url;
    // 按钮颜色
    public String ad_btn_color;

    public String getAd_btn_color() {
        return ad_btn_color;
    }

    public void setAd_btn_color(String ad_btn_color) {
        this.ad_btn_color = ad_btn_color;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    /**
     * The views pass this URL, together with app_name, straight to ApkDownloader when a type "4"
     * ad is downloaded.
     */
    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
    // 跳转地址
    public String jump_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Both views' click handlers compare this by string equality: "2" opens jump_url in a browser,
     * "4" starts a download, and "1", "3", any other value or null do nothing beyond the click
     * callback.
     */
    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getPlay_type() {
        return play_type;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_desc() {
        return ad_desc;
    }

    public void setAd_desc(String ad_desc) {
        this.ad_desc = ad_desc;
    }

    public String getAd_btn_name() {
        return ad_btn_name;
    }

    public void setAd_btn_name(String ad_btn_name) {
        this.ad_btn_name = ad_btn_name;
    }

    public String getAd_video() {
        return ad_video;
    }

    public void setAd_video(String ad_video) {
        this.ad_video = ad_video;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    // 是否隐藏关闭按钮（叉），true 表示隐藏
    public boolean isXXgone = false;

    /**
     * Only the water view's init reads this: when true, the close icon is set to GONE there, so
     * the flag must be set before that view is built with this bean.
     */
    public boolean isXXgone() {
        return isXXgone;
    }

    public void setXXgone(boolean XXgone) {
        isXXgone = XXgone;
    }
}
