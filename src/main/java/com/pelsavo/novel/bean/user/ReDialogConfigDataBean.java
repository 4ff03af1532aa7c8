/*
 * Holds one dialog trigger rule that Gson reads from JSON. Several fields are renamed from
 * snake_case keys by annotation, and two fields are int arrays. The accessors pass values and
 * array references through unchanged.
 */
package com.pelsavo.novel.bean.user;

import com.google.gson.annotations.SerializedName;

public class ReDialogConfigDataBean {

    @SerializedName("trigger_position")
    public int triggerPosition;
    public int position;
    public String page;
    /**
     * Read from "popup_type" as an int array. It is null when the key is absent, and empty for an
     * empty JSON array.
     */
    @SerializedName("popup_type")
    public int[] popupType;
    @SerializedName("read_time")
    public int[] readTime;
    /**
     * Interval, times and type have no annotation, so each is read from a key of the same name and
     * starts at 0.
     */
    public int interval;
    public int times;
    /**
     * Read from "selrifen_id". The Java name keeps that spelling.
     */
    @SerializedName("selrifen_id")
    public int selrifenId;
    @SerializedName("redbag_id")
    public int redbagId;
    public int type;

    public int getTriggerPosition() {
        return triggerPosition;
    }

    public void setTriggerPosition(int triggerPosition) {
        this.triggerPosition = triggerPosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getSelrifenId() {
        return selrifenId;
    }

    public void setSelrifenId(int selrifenId) {
        this.selrifenId = selrifenId;
    }

    public int getRedbagId() {
        return redbagId;
    }

    public void setRedbagId(int redbagId) {
        this.redbagId = redbagId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes this bean.
     * The same holds for getReadTime.
     */
    public int[] getPopupType() {
        return popupType;
    }

    public void setPopupType(int[] popupType) {
        this.popupType = popupType;
    }

    public int[] getReadTime() {
        return readTime;
    }

    public void setReadTime(int[] readTime) {
        this.readTime = readTime;
    }
}
