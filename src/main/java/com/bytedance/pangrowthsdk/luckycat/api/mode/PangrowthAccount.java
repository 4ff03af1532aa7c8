/*
 * Plain data holder for a host user's account, the object RedPackageSDK.applyAccount passes on.
 * Every field is public and also has a getter and setter, so direct writes and setter calls are
 * interchangeable, and nothing validates the values. gender, language and country start with
 * defaults, while the other strings stay null and userId stays 0 until set.
 */
package com.bytedance.pangrowthsdk.luckycat.api.mode;

/**
 * 红包 SDK 会员信息
 */

public class PangrowthAccount {

    // 用户头像链接地址
    public String avatarUrl;
    // 用户昵称
    public String nickName;
    // 用户性别，默认 0
    public String gender = "0";
    // 默认 zh 的语言标识
    public String language = "zh";
    // 国家名称，默认中国
    public String country = "中国";
    // 是否登录
    public boolean isLogin;
    // 用户 ID
    public long userId;
    // 用户会话 ID
    public String sessionId;
    // Device ID 设备唯一ID
    public String did;

    /**
     * isLogin is stored independently of userId and sessionId; this class does not keep them
     * consistent with each other.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    /**
     * Deprecated accessors for luckycatEncryptUserId, which is still a public field declared just
     * below them and is null by default.
     */
    @Deprecated
    public String getLuckycatEncryptUserId() {
        return luckycatEncryptUserId;
    }

    @Deprecated
    public void setLuckycatEncryptUserId(String luckycatEncryptUserId) {
        this.luckycatEncryptUserId = luckycatEncryptUserId;
    }

    public String luckycatEncryptUserId;

    @Override
    public String toString() {
        // Lists every field except luckycatEncryptUserId; a null string shows as null inside the
        // quotes, e.g. nickName='null'.
        return "PangrowthAccount{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender='" + gender + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", isLogin=" + isLogin +
                ", userId=" + userId +
                ", sessionId='" + sessionId + '\'' +
                ", did='" + did + '\'' +
                '}';
    }
}
