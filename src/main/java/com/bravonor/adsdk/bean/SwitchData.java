/*
 * Holds the switch answer for one ad zone, all as strings. It names the source that serves the
 * zone with that source's app id and code zone id, plus a spare source with its own ids to try
 * after a failure. Numeric values such as adNum arrive as text, so a reader has to parse them
 * itself.
 */
package com.bravonor.adsdk.bean;

/** The switch answer: which source serves the ad zone, and the spare source after a failure. */
public class SwitchData {
    public String code;
    public String msg;
    public String uuid;
    public String source;
    public String appID;
    public String codeZoneId;
    public String spareType;
    public String spareAppID;
    public String spareCodeZoneId;
    /**
     * A string, for example "3"; it must be parsed before it is used as a count.
     */
    public String adNum;
    /** Width to height of the creative, "16:9". */
    public String codeScale;
    public String templateType;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSource() {
        return source;
    }

    public String getAppID() {
        return appID;
    }

    public String getCodeZoneId() {
        return codeZoneId;
    }

    public String getSpareType() {
        return spareType;
    }

    public String getSpareAppID() {
        return spareAppID;
    }

    public String getSpareCodeZoneId() {
        return spareCodeZoneId;
    }

    public String getAdNum() {
        return adNum;
    }

    public String getCodeScale() {
        return codeScale;
    }

    public String getTemplateType() {
        return templateType;
    }
}
