/*
 * Serializable response holding a code, message, id, seat and a long time, plus a list of
 * AdKjApiItemData entries. Each entry carries display fields, a click URL, several String arrays
 * of notice and download or install URLs, and a custom-click flag. Accessors read and write fields
 * directly except getIsClickDefine, which falls back to "0".
 */
package com.bravonor.adsdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holds for the String, long and array fields; the adms list serializes only if its
 * concrete List class does.
 */
public class AdKjApiData implements Serializable  {
   public String code;
   public String msg;
   public String id;
   public String seat;
   /**
    * time is a long that stays 0 until set; nothing in this class interprets or converts it.
    */
   public long time;
   /**
    * adms has no initial value, unlike AdData's list which starts empty, so callers check for null
    * before iterating.
    */
   public List<AdKjApiItemData> adms;

    public List<AdKjApiItemData> getAdms() {
        return adms;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getSeat() {
        return seat;
    }

    public long getTime() {
        return time;
    }

    public void setAdms(List<AdKjApiItemData> adms) {
        this.adms = adms;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Non-static inner class: every entry holds a hidden reference to its enclosing AdKjApiData,
     * so entries are created through a parent instance, and serializing an entry also writes that
     * parent along with its whole adms list.
     */
    public class AdKjApiItemData implements Serializable{
        public String adId;
        public String adName;
        public String iconUrl;
        public String brandName;
        public String appName;
        public String picUrl;
        /**
         * picurls holds several pictures while picUrl holds one; nothing in this class keeps the
         * two in step.
         */
        public String[] picurls; //图片集合
        public String clickUrl;
        /**
         * These arrays are stored and returned by reference, so a caller that edits one edits this
         * entry.
         */
        public String[] clickNoticeUrls;
        public String[] callbackNoticeUrls;
        public String uuid;
        public String adZoneId;
        public String adMode;
        public String[] downstart;
        public String[] downsucc;
        public String[] inststart;
        public String[] instsucc;
        /**
         * isDownApp and isClickDefine are String values, not booleans, so comparisons use equals,
         * such as "0".equals(value), rather than ==.
         */
        public String isDownApp;
        public String kjAdLogo;
        public String webUrl;
        public String adInfo;
        public String alliedLogo;
        public String targetPack;
        /**
         * Starts at "0" for a newly constructed entry, but setIsClickDefine can still store null
         * or "", and only getIsClickDefine masks those.
         */
        public String isClickDefine = "0"; //是否自定义点击，默认"0"
        public String apiModeType;

        public String getAdId() {
            return adId;
        }

        public String getAdInfo() {
            return adInfo;
        }

        public String getAdMode() {
            return adMode;
        }

        public String getAdName() {
            return adName;
        }

        public String getAdZoneId() {
            return adZoneId;
        }

        public String getAlliedLogo() {
            return alliedLogo;
        }


        public String getApiModeType() {
            return apiModeType;
        }

        public String getAppName() {
            return appName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String[] getCallbackNoticeUrls() {
            return callbackNoticeUrls;
        }

        public String[] getClickNoticeUrls() {
            return clickNoticeUrls;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public String[] getDownstart() {
            return downstart;
        }

        public String[] getDownsucc() {
            return downsucc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String[] getInststart() {
            return inststart;
        }

        public String[] getInstsucc() {
            return instsucc;
        }

        /**
         * Returns "0" for null or "", otherwise the stored text unchanged. Example: after
         * setIsClickDefine("") it gives "0", after setIsClickDefine("1") it gives "1". Reading the
         * public field directly skips this fallback.
         */
        public String getIsClickDefine() {
            if (TextUtils.isEmpty(isClickDefine)){
                return "0";
            }
            return isClickDefine;
        }

        public String getIsDownApp() {
            return isDownApp;
        }

        public String getKjAdLogo() {
            return kjAdLogo;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String[] getPicurls() {
            return picurls;
        }

        public String getTargetPack() {
            return targetPack;
        }

        public String getUuid() {
            return uuid;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdInfo(String adInfo) {
            this.adInfo = adInfo;
        }

        public void setAdMode(String adMode) {
            this.adMode = adMode;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public void setAdZoneId(String adZoneId) {
            this.adZoneId = adZoneId;
        }

        public void setAlliedLogo(String alliedLogo) {
            this.alliedLogo = alliedLogo;
        }

        public void setApiModeType(String apiModeType) {
            this.apiModeType = apiModeType;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCallbackNoticeUrls(String[] callbackNoticeUrls) {
            this.callbackNoticeUrls = callbackNoticeUrls;
        }

        public void setClickNoticeUrls(String[] clickNoticeUrls) {
            this.clickNoticeUrls = clickNoticeUrls;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public void setDownstart(String[] downstart) {
            this.downstart = downstart;
        }

        public void setDownsucc(String[] downsucc) {
            this.downsucc = downsucc;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setInststart(String[] inststart) {
            this.inststart = inststart;
        }

        public void setInstsucc(String[] instsucc) {
            this.instsucc = instsucc;
        }

        /**
         * Stores the value as given, including null or "", which only the getter maps back to "0".
         */
        public void setIsClickDefine(String isClickDefine) {
            this.isClickDefine = isClickDefine;
        }

        public void setIsDownApp(String isDownApp) {
            this.isDownApp = isDownApp;
        }

        public void setKjAdLogo(String kjAdLogo) {
            this.kjAdLogo = kjAdLogo;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicurls(String[] picurls) {
            this.picurls = picurls;
        }

        public void setTargetPack(String targetPack) {
            this.targetPack = targetPack;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }
    }


}
