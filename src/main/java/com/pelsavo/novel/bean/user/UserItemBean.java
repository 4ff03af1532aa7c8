/*
 * Describes one user-page item. Four constructors each fill a different subset of fields alongside
 * setType, and the rest keep Java defaults. Three setters return this so calls can be chained
 * after construction.
 */
package com.pelsavo.novel.bean.user;

public class UserItemBean {

    public int setType;
    public String title;
    public String money;
    public String couponTime;
    public int score;
    public boolean isSign;
    public boolean isRead;

    public VipBean vipBean;

    /**
     * Sets only setType. Title and money stay null, score stays 0, and both flags stay false.
     */
    public UserItemBean(int setType) {
        this.setType = setType;
    }

    public UserItemBean(int setType, String title) {
        this.setType = setType;
        this.title = title;
    }

    /**
     * Sets setType, score and money, leaving title null.
     */
    public UserItemBean(int setType, int score, String money) {
        this.setType = setType;
        this.score = score;
        this.money = money;
    }

    /**
     * Sets setType, title and isSign. isRead stays false until setRead is called.
     */
    public UserItemBean(int setType, String title, boolean isSign) {
        this.setType = setType;
        this.title = title;
        this.isSign = isSign;
    }

    public int getSetType() {
        return setType;
    }

    public void setSetType(int setType) {
        this.setType = setType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VipBean getVipBean() {
        return vipBean;
    }

    /**
     * Returns this so it can be chained, for example new UserItemBean(t,
     * "x").setVipBean(v).setRead(true). setCouponTime and setRead do the same, while the other
     * setters return void.
     */
    public UserItemBean setVipBean(VipBean vipBean) {
        this.vipBean = vipBean;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCouponTime() {
        return couponTime;
    }

    public UserItemBean setCouponTime(String couponTime) {
        this.couponTime = couponTime;
        return this;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * The getter is named isSign and the setter setSign, but both use the field isSign.
     */
    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public boolean isRead() {
        return isRead;
    }

    public UserItemBean setRead(boolean read) {
        isRead = read;
        return this;
    }
}
