package com.bravonor.adsdk.Interface;

/** AdStateListener for video ads, which also hand over the loaded ad through readyShow. */
public interface RewardStateListener {
    void readyShow(boolean isReady, Object ad, String source);

    void show(String source, String codeZoneId, String adKind);

    void click(String source, String codeZoneId, String adKind);

    void error(String source, String msg, String spareType, String appId, String errCode, int attempt);
}
