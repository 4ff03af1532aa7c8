/*
 * Holds one native ad object from the ad SDK together with the callback, identifiers and display
 * flags that belong to it. The fields are public and mirrored by plain accessors, so callers may
 * mix direct access and getters on the same instance. type starts at 1 and both flags start false,
 * so a new instance reads as not yet shown or clicked until something sets them.
 */
package com.pelsavo.novel.bean.adver;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.pelsavo.novel.utils.adver.interfaces.FeedAdCallBack;

public class DrawAdBean {
    public NativeUnifiedADData yhlAd;//广点通广告
    public FeedAdCallBack feedAdCallBack;
    public String adid;
    public String title;
    public int type = 1;
    public int adindex;
    public boolean isclick = false;
    public boolean isshow = false;

    public String getAdid() {
        return adid;
    }

    public int getAdindex() {
        return adindex;
    }

    public FeedAdCallBack getFeedAdCallBack() {
        return feedAdCallBack;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public NativeUnifiedADData getYhlAd() {
        return yhlAd;
    }

    /**
     * The getter names follow the JavaBean is-prefix rule applied to the field names isclick and
     * isshow, which yields isIsclick and isIsshow.
     */
    public boolean isIsclick() {
        return isclick;
    }

    public boolean isIsshow() {
        return isshow;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAdindex(int adindex) {
        this.adindex = adindex;
    }

    public void setFeedAdCallBack(FeedAdCallBack feedAdCallBack) {
        this.feedAdCallBack = feedAdCallBack;
    }

    public void setIsclick(boolean isclick) {
        this.isclick = isclick;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYhlAd(NativeUnifiedADData yhlAd) {
        this.yhlAd = yhlAd;
    }
}
