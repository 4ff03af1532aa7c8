/*
 * Plain data holder for update-related settings: store and download addresses, version strings,
 * dialog title, text, count and interval, several trigger values and a way code. Every field is
 * public and also has a getter and setter that read or write that same field, so either access
 * path sees one value. No checks or defaults are applied here.
 */
package com.pelsavo.novel.bean.user;

public class UpdataBean {
    /**
     * Any String field that is never set stays null and any int field stays 0, so code reading
     * these values must handle both cases.
     */
    public String app_store_url;

    public String app_version;

    public String dialog_desc;

    /**
     * dialog_interval, dialog_num, trigger_num and trigger_time carry no unit or range checks
     * here; any int, including a negative one, is stored as given.
     */
    public int dialog_interval;

    public int dialog_num;

    public String dialog_title;

    public String download_url;

    public int trigger_num;

    /**
     * trigger_r is text, unlike the other trigger fields, which are ints.
     */
    public String trigger_r;

    public int trigger_time;

    public String version;

    /**
     * way is a bare int code, and this class defines no constants for its values.
     */
    public int way;

    public String getApp_store_url() {
        return this.app_store_url;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public String getDialog_desc() {
        return this.dialog_desc;
    }

    public int getDialog_interval() {
        return this.dialog_interval;
    }

    public int getDialog_num() {
        return this.dialog_num;
    }

    public String getDialog_title() {
        return this.dialog_title;
    }

    public String getDownload_url() {
        return this.download_url;
    }

    public int getTrigger_num() {
        return this.trigger_num;
    }

    public String getTrigger_r() {
        return this.trigger_r;
    }

    public int getTrigger_time() {
        return this.trigger_time;
    }

    public String getVersion() {
        return this.version;
    }

    public int getWay() {
        return this.way;
    }

    public void setApp_store_url(String app_store_url) {
        this.app_store_url = app_store_url;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDialog_desc(String dialog_desc) {
        this.dialog_desc = dialog_desc;
    }

    public void setDialog_interval(int dialog_interval) {
        this.dialog_interval = dialog_interval;
    }

    public void setDialog_num(int dialog_num) {
        this.dialog_num = dialog_num;
    }

    public void setDialog_title(String dialog_title) {
        this.dialog_title = dialog_title;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setTrigger_num(int trigger_num) {
        this.trigger_num = trigger_num;
    }

    public void setTrigger_r(String trigger_r) {
        this.trigger_r = trigger_r;
    }

    public void setTrigger_time(int trigger_time) {
        this.trigger_time = trigger_time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
