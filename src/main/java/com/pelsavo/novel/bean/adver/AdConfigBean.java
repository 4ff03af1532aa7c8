/*
 * Plain mutable holder for one ad slot's settings: an ad id, a platform string, an app id, an
 * auto-play flag and an integer index, each readable both as a public field and through getter and
 * setter pairs that add no checks.
 */
package com.pelsavo.novel.bean.adver;

public class AdConfigBean {

    public String adid;
    public String pla;
    public String appid;
    /**
     * The getter for this flag is named isIsautoPlay, taken from the field name.
     */
    public boolean isautoPlay;
    public int adindex;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public int getAdindex() {
        return adindex;
    }

    public void setAdindex(int adindex) {
        this.adindex = adindex;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPla() {
        return pla;
    }

    public void setPla(String pla) {
        this.pla = pla;
    }

    public boolean isIsautoPlay() {
        return isautoPlay;
    }

    public void setIsautoPlay(boolean isautoPlay) {
        this.isautoPlay = isautoPlay;
    }
}
