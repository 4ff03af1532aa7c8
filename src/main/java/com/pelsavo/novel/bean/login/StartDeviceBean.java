/*
 * Holds the start-up settings that Gson fills from a JSON object: URLs and identifiers as strings,
 * and switches, coin counts and other settings as ints. Most fields are read from the JSON key
 * with the same name, and three are renamed by annotation. Callers can read each value through its
 * public field or its getter, and both reach the same storage, so a value written either way is
 * what the other returns.
 */
package com.pelsavo.novel.bean.login;

import com.google.gson.annotations.SerializedName;

public class StartDeviceBean {
    public String h5_base_url;
    public String dev;
    public String uid;
    public String yhxy_url;
    public String yszc_url;
    public String kfqq;
    public String kfqqq;
    public String share_url;
    /**
     * Each int setting keeps whatever int the JSON gives. The class sets no range and gives no
     * meaning to the _sw values, so callers decide how to read, for example, 0 against 1 or 2.
     */
    public int ad_sw;
    public int ad_start_t;
    public int xy_sw;
    public int pay_sw;
    public int dev_sw;
    public int favor_sw;
    public int file_sw;
    public int welf_sw;
    public int reg_coin;
    public int favor_coin;
    public int favor_tag;
    /**
     * The explicit 0 gives the same start value as the int fields above without an initializer. A
     * key missing from the JSON leaves 0, so a caller cannot tell a missing key from a sent 0.
     */
    public int gps_sw = 0;
    public int ad_read_down = 0;
    public int home = 0;
    public int rash = 0;
    public int log_level = 0;
    public int backstage = 0;

    /**
     * Read from "game_sw". If the annotation were removed, Gson would look for a "gameSw" key
     * instead and this value would stay 0.
     */
    @SerializedName("game_sw")
    public int gameSw = 0;
    /**
     * Read from "ad_view_num", so the Java name and the JSON key differ.
     */
    @SerializedName("ad_view_num")
    public int adViewNum = 0;
    /**
     * Read from the "gtoken" key. The Java name adds an underscore, so renaming the field does not
     * change which key is read, but changing the annotation does.
     */
    @SerializedName("gtoken")
    public String g_token;

    /**
     * No annotation and no initializer, so it is read from "guess_up" and starts at 0.
     */
    public int guess_up;

    /**
     * Like the other getters and setters here, these only read and write the field, with no checks
     * or conversion.
     */
    public int getAd_read_down() {
        return ad_read_down;
    }

    public void setAd_read_down(int ad_read_down) {
        this.ad_read_down = ad_read_down;
    }

    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getRash() {
        return rash;
    }

    public void setRash(int rash) {
        this.rash = rash;
    }

    public int getLog_level() {
        return log_level;
    }

    public void setLog_level(int log_level) {
        this.log_level = log_level;
    }

    public int getBackstage() {
        return backstage;
    }

    public void setBackstage(int backstage) {
        this.backstage = backstage;
    }

    public int getXy_sw() {
        return xy_sw;
    }

    public void setXy_sw(int xy_sw) {
        this.xy_sw = xy_sw;
    }

    public int getGps_sw() {
        return gps_sw;
    }

    public void setGps_sw(int gps_sw) {
        this.gps_sw = gps_sw;
    }

    public int getFile_sw() {
        return file_sw;
    }

    public void setFile_sw(int file_sw) {
        this.file_sw = file_sw;
    }

    /**
     * Returns the value read from "gtoken". It is null when that key was absent, because nothing
     * here supplies a default string.
     */
    public String getG_token() {
        return g_token;
    }

    public void setG_token(String g_token) {
        this.g_token = g_token;
    }

    public int getGuess_up() {
        return guess_up;
    }

    public void setGuess_up(int guess_up) {
        this.guess_up = guess_up;
    }

    /**
     * The accessor names follow the Java field gameSw, not the JSON key "game_sw".
     */
    public int getGameSw() {
        return gameSw;
    }

    public void setGameSw(int gameSw) {
        this.gameSw = gameSw;
    }

    public int getAdViewNum() {
        return adViewNum;
    }

    public void setAdViewNum(int adViewNum) {
        this.adViewNum = adViewNum;
    }

    public String getH5_base_url() {
        return h5_base_url;
    }

    public void setH5_base_url(String h5_base_url) {
        this.h5_base_url = h5_base_url;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getYhxy_url() {
        return yhxy_url;
    }

    public void setYhxy_url(String yhxy_url) {
        this.yhxy_url = yhxy_url;
    }

    public String getYszc_url() {
        return yszc_url;
    }

    public void setYszc_url(String yszc_url) {
        this.yszc_url = yszc_url;
    }

    public String getKfqq() {
        return kfqq;
    }

    public void setKfqq(String kfqq) {
        this.kfqq = kfqq;
    }

    public String getKfqqq() {
        return kfqqq;
    }

    public void setKfqqq(String kfqqq) {
        this.kfqqq = kfqqq;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getAd_sw() {
        return ad_sw;
    }

    public void setAd_sw(int ad_sw) {
        this.ad_sw = ad_sw;
    }

    public int getAd_start_t() {
        return ad_start_t;
    }

    public void setAd_start_t(int ad_start_t) {
        this.ad_start_t = ad_start_t;
    }

    public int getPay_sw() {
        return pay_sw;
    }

    public void setPay_sw(int pay_sw) {
        this.pay_sw = pay_sw;
    }

    public int getDev_sw() {
        return dev_sw;
    }

    public void setDev_sw(int dev_sw) {
        this.dev_sw = dev_sw;
    }

    public int getFavor_sw() {
        return favor_sw;
    }

    public void setFavor_sw(int favor_sw) {
        this.favor_sw = favor_sw;
    }

    public int getWelf_sw() {
        return welf_sw;
    }

    public void setWelf_sw(int welf_sw) {
        this.welf_sw = welf_sw;
    }

    public int getReg_coin() {
        return reg_coin;
    }

    public void setReg_coin(int reg_coin) {
        this.reg_coin = reg_coin;
    }

    public int getFavor_coin() {
        return favor_coin;
    }

    public void setFavor_coin(int favor_coin) {
        this.favor_coin = favor_coin;
    }

    public int getFavor_tag() {
        return favor_tag;
    }

    public void setFavor_tag(int favor_tag) {
        this.favor_tag = favor_tag;
    }
}
