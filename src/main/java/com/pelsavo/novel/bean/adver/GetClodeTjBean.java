/*
 * Carries two server switches as Strings, so callers compare text values rather than booleans;
 * either one is null until set.
 */
package com.pelsavo.novel.bean.adver;

public class GetClodeTjBean {
    public String open_vip; //是否开启vip弹窗
    public String see_video;//看视频开关


    public String getOpen_vip() {
        return open_vip;
    }

    public String getSee_video() {
        return see_video;
    }

    public void setOpen_vip(String open_vip) {
        this.open_vip = open_vip;
    }

    public void setSee_video(String see_video) {
        this.see_video = see_video;
    }
}
