/*
 * Holds the settings for one ad request: an entry position, a map of string pairs, a debug flag,
 * slot and usable sizes, a display-time value and three color ints. Every field is public and also
 * has a plain getter and setter. The nested Builder creates one instance up front and sends each
 * chained call through those setters, and build hands back that same instance. The object is then
 * passed to the show methods of QqjAdSdk.
 */
package com.renlemex.ad;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * 通用广告配置信息
 */
@Keep
public class QqjAdConf {

    /**
     * 入口
     * */
    public String position;
    /**
     * 广告位id
     */
    public HashMap<String, String> dataMap;
    /**
     * 是否开启测试模式
     */
    public boolean enableDebug;
    /**
     * 广告位在系统中的宽度
     */
    public int width;
    /**
     * 广告位在系统中的高度
     */
    public int height;
    /**
     * 广告位在系统中可用的宽度
     */
    public int availableWidth;
    /**
     * 广告位在系统中可用的高度
     */
    public int availableHeight;
    /**
     * 广告显示时长控制
     */
    public int showTime;
    /**
     * 标题字体颜色
     */
    public int titleColor;
    /**
     * 描述字体颜色
     */
    public int descColor;
    /**
     * 背景色
     */
    public int bgColor;

    /**
     * Fields that are never set stay at their defaults: the string and the map are null, the
     * numbers are zero and the flag is false.
     */
    public QqjAdConf() {}
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    public void setDataMap(HashMap<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public boolean isEnableDebug() {
        return enableDebug;
    }

    public void setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getAvailableWidth() {
        return availableWidth;
    }

    public void setAvailableWidth(int availableWidth) {
        this.availableWidth = availableWidth;
    }

    public int getAvailableHeight() {
        return availableHeight;
    }

    public void setAvailableHeight(int availableHeight) {
        this.availableHeight = availableHeight;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getDescColor() {
        return descColor;
    }

    public void setDescColor(int descColor) {
        this.descColor = descColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    @Keep
    public static class Builder {
        /**
         * This is the instance being built, and because it is public it can also be read or
         * changed directly.
         */
        public QqjAdConf conf;

        /**
         * The target is created here, so every setter can write into it straight away without a
         * null check.
         */
        public Builder() {
            conf = new QqjAdConf();
        }

        /**
         * 通用广告的展示入口
         * */
        public Builder setPosition(String position) {
            // Each setter returns this so that calls chain. Calling the same setter again
            // overwrites the earlier value.
            conf.setPosition(position);

            return this;
        }

        /**
         * 通用广告展示时长
         * */
        public Builder setShowTime(int showTime) {
            conf.setShowTime(showTime);

            return this;
        }

        /**
         * 通用广告广告位id
         */
        public Builder setDataMap(HashMap<String, String> map) {
            conf.setDataMap(map);

            return this;
        }

        /**
         * 设置是否开启测试模式
         */
        public Builder setDebug(boolean enableDebug) {
            conf.setEnableDebug(enableDebug);

            return this;
        }

        /**
         * 通用广告广告位在系统中的大小
         */
        public Builder setAdSize(int width, int height) {
            // The slot's width and height are set together in one call.
            conf.setWidth(width);
            conf.setHeight(height);

            return this;
        }

        /**
         * 通用广告广告位在系统可用的大小
         */
        public Builder setAvailableSize(int width, int height) {
            conf.setAvailableWidth(width);
            conf.setAvailableHeight(height);

            return this;
        }

        /**
         * 设置通用广告的颜色
         * */
        public Builder setColor(int title, int desc, int bg) {
            // The arguments go in order to title, description and background, so swapping them
            // swaps the colors with no error.
            conf.setTitleColor(title);
            conf.setDescColor(desc);
            conf.setBgColor(bg);

            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. Calling build twice gives the same
         * object, and any builder call made afterwards also changes a conf already handed out.
         */
        public QqjAdConf build() {
            return conf;
        }

    }

}
