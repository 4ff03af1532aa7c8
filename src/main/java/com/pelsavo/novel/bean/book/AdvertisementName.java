/*
 * Models an ad configuration parsed from JSON with Gson: flat int and String switches on the outer
 * class, plus three nested objects for the ad experience task, the activity popup and the
 * chapter-end task. Fields marked with @SerializedName read a fixed snake_case JSON key, so the
 * Java name can change freely but the annotation value must match the payload. Int fields left out
 * of the payload stay 0, and object, array and String fields stay null, so readers must null-check
 * the nested objects before use.
 */
package com.pelsavo.novel.bean.book;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AdvertisementName {
    public int type;//开关类型 1全开 2间隔广告秒数
    public int ad;//1彩蛋广告 2 看视频广告
    public int tj_start;//推荐开始 1开启 0 关闭
    public int lock_start;//是否锁 1开启 0 关闭
    public int t;//单章开启时间
    public int p;//单章开启次数
    public int ad_sleep;//是否休眠
    public int no_ad_long;//多少小时不出广告
    public String no_ad_time;//自定义不出广告时间
    public int open_num;//开启 次数
    public String open_users;// 可以开启用户
    public int bottom_t; //检测底部广告
    public int bottom_delay; //延时多久检测底部广告
    /**
     * Stays null when the payload has no red_bags array; getRed_bags hands out this same array, so
     * writes through it change the bean.
     */
    public int[] red_bags;

    @SerializedName("ad_chapter_end_sw")
    public int adChapterEndSw;

    @SerializedName("ad_experience")
    public AdExperience adExperience;

    @Keep
    public static class AdExperience {
        @SerializedName("task_id")
        public int taskId; // 任务ID
        @SerializedName("target_time")
        public int targetTime; // 目标时间
        @SerializedName("reward_gold")
        public int rewardGold; // 奖励金币
        @SerializedName("finish_num")
        public int finishNum; // 完成次数
        @SerializedName("view_num")
        public int viewNum; // 观看次数
        /**
         * limitCnt and highestTrigger, like the commented counters above, default to 0 when their
         * keys are missing.
         */
        @SerializedName("limit_cnt")
        public int limitCnt;
        @SerializedName("highest_trigger")
        public int highestTrigger;
    }

    @SerializedName("act_popup")
    public ActPopup actPopup;

    @SerializedName("chapter_end")
    public ChapterEndTaskConf chapterEndTaskConf;

    /**
     * Holds three counters read from the chapter_end object; none is checked against another, so
     * taskNowNum may exceed taskMaxNum if the payload says so.
     */
    @Keep
    public static class ChapterEndTaskConf {
        @SerializedName("task_max_num")
        public int taskMaxNum;
        @SerializedName("task_now_num")
        public int taskNowNum;
        @SerializedName("jump_per_num")
        public int jumpPerNum;
    }

    /**
     * Bundles the popup's refuse count, reading time and two link strings from act_popup; the
     * links stay null when absent.
     */
    @Keep
    public static class ActPopup {
        @SerializedName("refuse_num")
        public int refuseNum;
        @SerializedName("read_time")
        public int readTime; // 阅读时间
        @SerializedName("link_url1")
        public String linkUrl1;
        @SerializedName("link_url2")
        public String linkUrl2;
    }

    /**
     * Returns null when the payload had no act_popup object, as do the other nested-object getters
     * below.
     */
    public ActPopup getActPopup() {
        return actPopup;
    }

    public void setActPopup(ActPopup actPopup) {
        this.actPopup = actPopup;
    }


    public String getNo_ad_time() {
        return no_ad_time;
    }

    public int getAd_sleep() {
        return ad_sleep;
    }

    public int getBottom_delay() {
        return bottom_delay;
    }

    public int getBottom_t() {
        return bottom_t;
    }

    public int getLock_start() {
        return lock_start;
    }

    public int getAd() {
        return ad;
    }

    public int getChapter() {
        return chapter;
    }

    /**
     * Declared below its getter with no annotation or note, and defaults to 0 like the other int
     * fields.
     */
    public int chapter;

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getNo_ad_long() {
        return no_ad_long;
    }

    public int getOpen_num() {
        return open_num;
    }

    public String getOpen_users() {
        return open_users;
    }

    public int getP() {
        return p;
    }

    public int getT() {
        return t;
    }

    public int getTj_start() {
        return tj_start;
    }

    public int getType() {
        return type;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }

    public void setAd_sleep(int ad_sleep) {
        this.ad_sleep = ad_sleep;
    }

    public void setBottom_delay(int bottom_delay) {
        this.bottom_delay = bottom_delay;
    }

    public void setBottom_t(int bottom_t) {
        this.bottom_t = bottom_t;
    }

    public void setLock_start(int lock_start) {
        this.lock_start = lock_start;
    }

    public void setNo_ad_long(int no_ad_long) {
        this.no_ad_long = no_ad_long;
    }

    public void setNo_ad_time(String no_ad_time) {
        this.no_ad_time = no_ad_time;
    }

    public void setOpen_num(int open_num) {
        this.open_num = open_num;
    }

    public void setOpen_users(String open_users) {
        this.open_users = open_users;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setTj_start(int tj_start) {
        this.tj_start = tj_start;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int[] getRed_bags() {
        return red_bags;
    }

    public void setRed_bags(int[] red_bags) {
        this.red_bags = red_bags;
    }

    public ChapterEndTaskConf getChapterEndTaskConf() {
        return chapterEndTaskConf;
    }

    public void setChapterEndTaskConf(ChapterEndTaskConf chapterEndTaskConf) {
        this.chapterEndTaskConf = chapterEndTaskConf;
    }

    public int getAdChapterEndSw() {
        return adChapterEndSw;
    }

    public void setAdChapterEndSw(int adChapterEndSw) {
        this.adChapterEndSw = adChapterEndSw;
    }

    public AdExperience getAdExperience() {
        return adExperience;
    }

    public void setAdExperience(AdExperience adExperience) {
        this.adExperience = adExperience;
    }
}
