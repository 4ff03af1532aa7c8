/*
 * Holds the host app's identity and ad slot settings in a mutable bean; BDNovelDBBaseAppWrapper
 * fills it in its constructor, and the SDK reads it back through the getters. The string fields
 * start empty rather than null, and the int and boolean fields start at 0 and false, so a field
 * the host never sets still reads as a value. getInfo copies seven of the identity fields into a
 * fresh JSONObject on each call. Ad slot ids, debug, device id and the font settings stay out of
 * it.
 */
package com.bytedance.novel.proguard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host app's identity and the SDK's ad slots, as the SDK reads them from the Docker.
 */
public class AppConfigInfo {
    /**
     * The strings start as "" so that getters never return null before a setter runs; a setter
     * given null still stores null.
     */
    private String appName = "";
    private String channel = "";
    private String appVersionName = "";
    private int appType;
    private String hostAid = "";
    private boolean debug;
    private String siteId = "";
    private String preAdCodeId = "";
    private String midAdCodeId = "";
    private String endAdCodeId = "";
    private String excitingAdCodeId = "";
    private String interstitialCodeId = "";
    private String bannerAdCodeId = "";
    private String novelVersion = "";
    private String jsonFileName = "";
    private String normalFontSize = "";
    private int readerFontType;
    private String deviceId = "";
    /**
     * The wrapper's constructor never sets this, so it stays false unless setInitInnerOpenAdSdk is
     * called later.
     */
    private boolean initInnerOpenAdSdk;

    public String getAppName() { return appName; }
    public void setAppName(String v) { appName = v; }
    public String getChannel() { return channel; }
    public void setChannel(String v) { channel = v; }
    public String getAppVersionName() { return appVersionName; }
    public void setAppVersionName(String v) { appVersionName = v; }
    public int getAppType() { return appType; }
    public void setAppType(int v) { appType = v; }
    public String getHostAid() { return hostAid; }
    public void setHostAid(String v) { hostAid = v; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean v) { debug = v; }
    public String getSiteId() { return siteId; }
    public void setSiteId(String v) { siteId = v; }
    public String getPreAdCodeId() { return preAdCodeId; }
    public void setPreAdCodeId(String v) { preAdCodeId = v; }
    public String getMidAdCodeId() { return midAdCodeId; }
    public void setMidAdCodeId(String v) { midAdCodeId = v; }
    public String getEndAdCodeId() { return endAdCodeId; }
    public void setEndAdCodeId(String v) { endAdCodeId = v; }
    public String getExcitingAdCodeId() { return excitingAdCodeId; }
    public void setExcitingAdCodeId(String v) { excitingAdCodeId = v; }
    public String getInterstitialCodeId() { return interstitialCodeId; }
    public void setInterstitialCodeId(String v) { interstitialCodeId = v; }
    public String getBannerAdCodeId() { return bannerAdCodeId; }
    public void setBannerAdCodeId(String v) { bannerAdCodeId = v; }
    public String getNovelVersion() { return novelVersion; }
    public void setNovelVersion(String v) { novelVersion = v; }
    public String getJsonFileName() { return jsonFileName; }
    public void setJsonFileName(String v) { jsonFileName = v; }
    public String getNormalFontSize() { return normalFontSize; }
    public void setNormalFontSize(String v) { normalFontSize = v; }
    public int getReaderFontType() { return readerFontType; }
    public void setReaderFontType(int v) { readerFontType = v; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String v) { deviceId = v; }
    /**
     * Named get rather than is, so Kotlin sees this pair as the property initInnerOpenAdSdk.
     */
    public boolean getInitInnerOpenAdSdk() { return initInnerOpenAdSdk; }
    public void setInitInnerOpenAdSdk(boolean v) { initInnerOpenAdSdk = v; }

    /** The app's identity as JSON, for reports and the web pages. */
    public JSONObject getInfo() {
        // A new object on each call, so callers may add keys to it without touching this config.
        JSONObject info = new JSONObject();
        try {
            // A string field holding null drops its key, because org.json's put removes the
            // mapping for a null value. appType always appears as a number.
            info.put("app_name", appName).put("channel", channel).put("app_version", appVersionName)
                    .put("app_type", appType).put("host_aid", hostAid).put("site_id", siteId)
                    .put("novel_version", novelVersion);
        } catch (JSONException e) {
            // Keys are plain strings; put does not fail here.
        }
        return info;
    }
}
