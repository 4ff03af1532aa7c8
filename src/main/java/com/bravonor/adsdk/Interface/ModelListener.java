package com.bravonor.adsdk.Interface;

/** Event reports of template native ads; error also starts the spare source. */
public interface ModelListener {
    void show(String adSource, int advertiserId, String requestId, String subSource, String appIdDetail, String codeIdDetail, String adType);

    void click(String adSource, int advertiserId, String requestId, String subSource, String appIdDetail, String codeIdDetail, String adType);

    void error(String source, String errorMsg, String spareType, String spareAdZoneId, String spareCodeZoneId, int attemptCount);
}
