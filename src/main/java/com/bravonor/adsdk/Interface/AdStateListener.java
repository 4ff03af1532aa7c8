package com.bravonor.adsdk.Interface;

/**
 * What a source loader tells the dispatcher that started it: show and click to report, and an
 * error to report and, where a spare source is named, to fall back on.
 */
public interface AdStateListener {
    void show(String source, String codeZoneId, String adKind);

    void click(String source, String codeZoneId, String adKind);

    void error(String source, String msg, String spareType, String appId, String errCode, int attempt);
}
