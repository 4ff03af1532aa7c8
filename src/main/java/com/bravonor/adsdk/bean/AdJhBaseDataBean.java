/*
 * Groups one response into slots by ad format. flowinfo carries a shared text and logo plus a list
 * of AdJhDataBean items, while each of the other four fields holds a single AdJhDataBean. Any slot
 * that is never set stays null, so callers check each getter's result before use.
 */
package com.bravonor.adsdk.bean;

import java.util.List;

/*返回json数据的基本bean*/
public class AdJhBaseDataBean {
    public AdJhFlowinfoBean flowinfo;
    public AdJhDataBean rewardvideo; //激励视频
    public AdJhDataBean full;
    public AdJhDataBean banner;
    public AdJhDataBean popup;

    public AdJhDataBean getBanner() {
        return banner;
    }

    public AdJhFlowinfoBean getFlowinfo() {
        return flowinfo;
    }

    public AdJhDataBean getFull() {
        return full;
    }

    public AdJhDataBean getPopup() {
        return popup;
    }

    public AdJhDataBean getRewardvideo() {
        return rewardvideo;
    }

    public void setBanner(AdJhDataBean banner) {
        this.banner = banner;
    }

    public void setFlowinfo(AdJhFlowinfoBean flowinfo) {
        this.flowinfo = flowinfo;
    }

    public void setFull(AdJhDataBean full) {
        this.full = full;
    }

    public void setPopup(AdJhDataBean popup) {
        this.popup = popup;
    }

    public void setRewardvideo(AdJhDataBean rewardvideo) {
        this.rewardvideo = rewardvideo;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing AdJhBaseDataBean; its ads
     * list has no initial value and stays null until set.
     */
    public class AdJhFlowinfoBean{
        public String adText;
        public String adLogo;
        public List<AdJhDataBean> ads;

        public String getAdLogo() {
            return adLogo;
        }

        public String getAdText() {
            return adText;
        }

        public List<AdJhDataBean> getAds() {
            return ads;
        }

        public void setAdLogo(String adLogo) {
            this.adLogo = adLogo;
        }

        public void setAdText(String adText) {
            this.adText = adText;
        }

        public void setAds(List<AdJhDataBean> ads) {
            this.ads = ads;
        }
    }
}
