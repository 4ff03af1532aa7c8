/*
 * Holds settings for the game SDK, assembled through the nested Builder. Callers set values with
 * the Builder's chained setters, each returning the same Builder, then call build, which creates a
 * GameConfig through the private constructor and copies every Builder field into it. That copy
 * overwrites the constructor's own defaults, so the values that take effect when a setter is
 * skipped are the ones set in the Builder's constructor. The fields stay public, so a built config
 * can still be changed directly.
 */
package com.bytedance.pangrowthsdk.config;

import com.bytedance.pangolin.game.luckycat.AbstractGameProvider;

public class GameConfig {
    public String channel;
    public String excitingVideoId;
    public AbstractGameProvider gameProvider;
    /**
     * Both express view dimensions default to 500 and are held as floats, unlike the int image
     * sizes below.
     */
    public float expressViewAcceptedHeight;
    public float expressViewAcceptedWidth;
    /**
     * Image size defaults to 1080 wide by 1920 high, and the width field is spelled
     * imageAcceptedWith and used under that name throughout.
     */
    public int imageAcceptedHeight;
    public int imageAcceptedWith;
    public String fileProviderAuthority;
    /**
     * Both menu flags default to true, so the menus stay hidden unless false is passed.
     */
    public boolean hideFeedbackMenu;
    public boolean hideShareMenu;
    public String siteId;
    public String hostAppName;
    /**
     * With no setter call, versionCode stays 0 and the string fields stay null, since neither
     * constructor sets them.
     */
    public int versionCode;
    public String versionName;

    /**
     * Private, so build is the only way to obtain an instance; these defaults match the Builder's
     * and are replaced by build's copy anyway.
     */
    private GameConfig() {
        hideShareMenu = true;
        hideFeedbackMenu = true;
        expressViewAcceptedHeight = 500;
        expressViewAcceptedWidth = 500;
        imageAcceptedWith = 1080;
        imageAcceptedHeight = 1920;
    }

    public String getHostAppName() {
        return hostAppName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChannel() {
        return channel;
    }

    public String getExcitingVideoId() {
        return excitingVideoId;
    }

    public AbstractGameProvider getGameProvider() {
        return gameProvider;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public int getImageAcceptedWith() {
        return imageAcceptedWith;
    }

    public String getFileProviderAuthority() {
        return fileProviderAuthority;
    }

    public boolean isHideFeedbackMenu() {
        return hideFeedbackMenu;
    }

    public boolean isHideShareMenu() {
        return hideShareMenu;
    }

    public String getSiteId() {
        return siteId;
    }

    /**
     * Mirrors every GameConfig field so values can be gathered before one object is built.
     */
    public static class Builder {
        public String channel;
        public String excitingVideoId;
        public AbstractGameProvider gameProvider;
        public float expressViewAcceptedHeight;
        public float expressViewAcceptedWidth;
        public int imageAcceptedHeight;
        public int imageAcceptedWith;
        public String fileProviderAuthority;
        public boolean hideFeedbackMenu;
        public boolean hideShareMenu;
        public String siteId;
        public String hostAppName;
        public int versionCode;
        public String versionName;

        /**
         * These are the values a built config carries when a setter is skipped, for example 1080
         * by 1920 for images.
         */
        public Builder() {
            hideShareMenu = true;
            hideFeedbackMenu = true;
            expressViewAcceptedHeight = 500;
            expressViewAcceptedWidth = 500;
            imageAcceptedWith = 1080;
            imageAcceptedHeight = 1920;
        }

        public Builder hostAppName(String hostAppName) {
            this.hostAppName = hostAppName;
            return this;
        }

        public Builder versionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder excitingVideoId(String excitingVideoId) {
            this.excitingVideoId = excitingVideoId;
            return this;
        }

        /**
         * Stores into gameProvider despite the different setter name.
         */
        public Builder abstractGameProvider(AbstractGameProvider abstractGameProvider) {
            this.gameProvider = abstractGameProvider;
            return this;
        }

        public Builder expressViewAcceptedHeight(float expressViewAcceptedHeight) {
            this.expressViewAcceptedHeight = expressViewAcceptedHeight;
            return this;
        }

        public Builder expressViewAcceptedWidth(float expressViewAcceptedWidth) {
            this.expressViewAcceptedWidth = expressViewAcceptedWidth;
            return this;
        }

        public Builder imageAcceptedHeight(int imageAcceptedHeight) {
            this.imageAcceptedHeight = imageAcceptedHeight;
            return this;
        }

        public Builder imageAcceptedWith(int imageAcceptedWith) {
            this.imageAcceptedWith = imageAcceptedWith;
            return this;
        }

        public Builder fileProviderAuthority(String fileProviderAuthority) {
            this.fileProviderAuthority = fileProviderAuthority;
            return this;
        }

        public Builder hideFeedbackMenu(boolean hideFeedbackMenu) {
            this.hideFeedbackMenu = hideFeedbackMenu;
            return this;
        }

        public Builder hideShareMenu(boolean hideShareMenu) {
            this.hideShareMenu = hideShareMenu;
            return this;
        }

        public Builder siteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        /**
         * Each call makes a new GameConfig from the Builder's current values, so one Builder can
         * produce several configs, and object fields such as gameProvider are shared by reference.
         * No field is validated, so null strings and a zero versionCode pass through.
         */
        public GameConfig build() {
            GameConfig config = new GameConfig();
            config.channel = channel;
            config.excitingVideoId = excitingVideoId;
            config.gameProvider = gameProvider;
            config.expressViewAcceptedHeight = expressViewAcceptedHeight;
            config.expressViewAcceptedWidth = expressViewAcceptedWidth;
            config.imageAcceptedHeight = imageAcceptedHeight;
            config.imageAcceptedWith = imageAcceptedWith;
            config.fileProviderAuthority = fileProviderAuthority;
            config.hideFeedbackMenu = hideFeedbackMenu;
            config.hideShareMenu = hideShareMenu;
            config.siteId = siteId;
            config.hostAppName = hostAppName;
            config.versionCode = versionCode;
            config.versionName = versionName;
            return config;
        }
    }

}
