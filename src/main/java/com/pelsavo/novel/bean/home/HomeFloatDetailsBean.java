/*
 * Gson-read holder for a floating entry's details: five fields take their values from snake-case
 * keys through @SerializedName, the rest from keys spelled like the field names, and position is
 * an int with its own accessors. Flags and times such as is_close, link_type and end_time are kept
 * as raw ints, not booleans or dates, so callers compare the numbers themselves.
 */
package com.pelsavo.novel.bean.home;

import com.google.gson.annotations.SerializedName;

public class HomeFloatDetailsBean {
    /**
     * Without these annotations Gson would look for keys named packageName, appName, loginTag,
     * endTime and dType, and these fields would stay null or 0.
     */
    @SerializedName(value = "package_name")
    public String packageName;
    @SerializedName(value = "app_name")
    public String appName;
    @SerializedName(value = "is_login")
    public int loginTag;
    @SerializedName(value = "end_time")
    public int endTime;
    /**
     * The accessors are getdType and setdType, with a lowercase d after get and set, following the
     * field name.
     */
    @SerializedName(value = "d_type")
    public int dType;
    public int id;
    public int is_close;
    public int link_type;
    public String img;
    public String link_url;
    public String path;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getLoginTag() {
        return loginTag;
    }

    public void setLoginTag(int loginTag) {
        this.loginTag = loginTag;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getdType() {
        return dType;
    }

    public void setdType(int dType) {
        this.dType = dType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_close() {
        return is_close;
    }

    public void setIs_close(int is_close) {
        this.is_close = is_close;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
    /**
     * Has no annotation, so it is read from a position key if the JSON has one, and otherwise
     * stays 0 until setPosition.
     */
    public int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
