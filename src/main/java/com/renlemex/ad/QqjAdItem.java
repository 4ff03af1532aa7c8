package com.renlemex.ad;

import androidx.annotation.Keep;

@Keep
public class QqjAdItem {
    /**
     * 当前广告的平台
     */
    public String platform;
    /**
     * 下个广告的平台
     */
    public String nextPlatform;
    /**
     * 广告平台id
     */
    public String codeId;
    /**
     * 下个广告平台的id
     */
    public String nextCodeId;
    /**
     * 当前平台id默认的点击状态
     */
    public int mockClickStatus;
    /**
     * 下个平台id默认的点击状态
     */
    public int nextMockClickStatus;
    /**
     * 序号
     */
    public int adLevel;
    /**
     * 平台名
     */
    public String name;
    /**
     * 广告平台类型
     */
    public int type;
    /**
     * These four fields are not set by the constructor and stay null until assigned.
     */
    public String planId;
    public String contentId;
    public String flag;
    public String advertiserId;
    /**
     * The ad network's own placement id behind a mediated code id, recorded once its ad loads.
     */
    public String adNetworkRitId;

    /**
     * Only platform, codeId, adLevel, name and type are set here; the next-platform fields stay
     * null and the mock click states stay 0.
     */
    public QqjAdItem(String platform, String codeId, int adLevel, String name, int type){
        this.platform = platform;
        this.codeId = codeId;
        this.adLevel = adLevel;
        this.name = name;
        this.type = type;
    }
}
